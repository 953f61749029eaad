package app.artist;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.components.InstanceContainer;
import app.components.InstanceFactory;
import app.contract.PermissionResultListener;
import app.deeplink.ErrorFactory;
import app.holder.InstanceHolder;
import app.inject.InstanceProvider;
import app.model.VersionViewModel;
import app.registry.Registration;
import app.splash.SplashFragment;
import app.util.StringUtils;
import app.widget.WidgetHost;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import jp.tixplus.tixpluslib.ticket.web.MyPageWebViewFragment;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * A single adapter for several unrelated callback interfaces. Target must have the type that the
 * kind and the invoked interface expect.
 */
public final class CallbackAdapter implements Consumer, WidgetHost.Listener, SwipeRefreshLayout.h_2, EventListener.Factory, InstanceFactory, InstanceProvider {
	// Selects which callback this instance stands for.
	public final int kind;
	public final Object target;

	@Override
	public void accept(Object obj) {
		// Kind 0 treats target as a VersionLoader receiving a VersionResponse. Any other kind
		// treats it as a SecondaryFetcher receiving an error.
		switch (this.kind) {
			case 0:
				VersionLoader versionLoader = (VersionLoader) this.target;
				VersionResponse versionResponse = (VersionResponse) obj;
				versionResponse.toString();
				VersionViewModel fromResponse = VersionViewModel.fromResponse(versionResponse);
				PermissionResultListener listener = versionLoader.view;
				// The view model is stored only when a view is attached. Otherwise it is dropped.
				if (listener != null) {
					((SplashFragment) listener).versionInfo = fromResponse;
					return;
				}
				return;
			default:
				SecondaryFetcher secondaryFetcher = (SecondaryFetcher) this.target;
				Throwable throwable = (Throwable) obj;
				Timber.e("v", new Object[]{StringUtils.appendError(throwable, new StringBuilder("fetchWhiteList onError,, err="))});
				if (secondaryFetcher.view != null) {
					ErrorFactory.getInstance();
					((SplashFragment) secondaryFetcher.view).loadBrowseWhiteList();
					return;
				}
				return;
		}
	}

	public CallbackAdapter(Object obj, int type) {
		this.kind = type;
		this.target = obj;
	}

	@Override
	public void a() {
		MyPageWebViewFragment.r((MyPageWebViewFragment) this.target);
	}

	@Override
	public Object create(InstanceContainer container) {
		// Both kinds return the same stored target.
		switch (this.kind) {
			case 0:
				return this.target;
			default:
				return this.target;
		}
	}

	@Override
	public EventListener create(Call call) {
		return _UtilJvmKt.a((EventListener) this.target, call);
	}

	@Override
	public Object get() {
		// Kind 0 returns target itself as a Registration. Other kinds unwrap the value held by an
		// InstanceHolder.
		switch (this.kind) {
			case 0:
				return (Registration) this.target;
			default:
				return ((InstanceHolder) this.target).value;
		}
	}
}
