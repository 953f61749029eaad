/*
 * Bundles several callback interfaces into one class whose behaviour is chosen by kind and whose
 * work is done on target, which each method casts to the type it expects. As an RxJava consumer,
 * kind 0 turns a version response into a view model and stores it on the splash screen, and every
 * other kind logs a whitelist fetch error and has the splash screen load its browse whitelist. The
 * navigation, OkHttp and Firebase methods either return target or pass the call on to it.
 */
package app.artist;

import app.logging.AppLogger;
import util.MessageBuilder;

import io.reactivex.functions.Consumer;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import app.ui.PermissionResultListener;
import app.deeplink.ErrorFactory;
import app.model.VersionViewModel;
import app.splash.SplashFragment;
import app.util.StringUtils;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CallbackAdapter implements Consumer<Object>, BottomNavigationView.OnNavigationItemSelectedListener, EventListener.Factory, ComponentFactory<Object>, Provider<Object> {
	// Selects which callback this instance stands for.
	public final int kind;
	/**
	 * Object that every method casts to the type it needs; calling a method whose cast does not
	 * match what was stored throws ClassCastException.
	 */
	public final Object target;

	@Override
	public void accept(Object obj) {
		// Kind 0 is the version-response success path; any other kind takes the value as a
		// Throwable.
		switch (this.kind) {
			case 0:
				VersionLoader versionLoader = (VersionLoader) this.target;
				VersionResponse versionResponse = (VersionResponse) obj;
				versionResponse.toString();
				VersionViewModel fromResponse = VersionViewModel.fromResponse(versionResponse);
				// With no splash screen attached, the mapped view model is simply dropped.
				PermissionResultListener listener = versionLoader.view;
				// The view is assumed to be a SplashFragment, so that the mapped version info can
				// be stored on it.
				if (listener != null) {
					((SplashFragment) listener).versionInfo = fromResponse;
					return;
				}
				return;
			default:
				SecondaryFetcher secondaryFetcher = (SecondaryFetcher) this.target;
				Throwable throwable = (Throwable) obj;
				// The logged message is the fixed prefix with the throwable's text appended by
				// StringUtils.appendError.
				AppLogger.INSTANCE.error("v", new Object[]{StringUtils.appendError(throwable, MessageBuilder.start("fetchWhiteList onError,, err="))});
				// The error path does something only while a splash screen is attached; otherwise
				// it only logs.
				if (secondaryFetcher.view != null) {
					ErrorFactory.create();
					((SplashFragment) secondaryFetcher.view).loadBrowseWhiteList();
					return;
				}
				return;
		}
	}

	/**
	 * The type argument becomes kind, so it has to match the interface method the caller will
	 * invoke on the instance.
	 */
	public CallbackAdapter(Object obj, int type) {
		this.kind = type;
		this.target = obj;
	}

	/**
	 * Kind 2: a tap on the bottom bar, handled by the bar in target.
	 */
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		return ((CustomBottomNavigationViewBar) this.target).handleMenuItemSelected(item);
	}

	@Override
	public Object create(ComponentContainer container) {
		// Both branches return target unchanged, so kind has no effect on this factory's result.
		switch (this.kind) {
			case 0:
				return this.target;
			default:
				return this.target;
		}
	}

	/**
	 * The same listener instance is returned for every Call, whatever the call.
	 */
	@Override
	public EventListener create(Call call) {
		return (EventListener) this.target;
	}

	@Override
	public Object get() {
		// Kind 0 returns target itself as a ComponentRegistrar. Other kinds unwrap the value held
		// by a Lazy.
		switch (this.kind) {
			case 0:
				return (ComponentRegistrar) this.target;
			default:
				return ((Lazy) this.target).get();
		}
	}
}
