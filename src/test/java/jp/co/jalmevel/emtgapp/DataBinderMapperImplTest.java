/*
 * Checks the generated data-binding code by inflating every layout registered in
 * DataBinderMapperImpl.layoutIdToIndex through DataBindingUtil. For each binding it walks the
 * class chain up to ViewDataBinding and requires every public, non-static View field to be set. At
 * the end it requires the registry to hold exactly 80 layouts.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jp.fanpla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app's mapper knows inflates through DataBindingUtil into its binding, with its views found. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // The AppTheme wrapper lets layouts resolve theme attributes. The FrameLayout parent only
        // supplies layout params, because attach is false.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        int layouts = DataBinderMapperImpl.layoutIdToIndex.size();
        for (int i = 0; i < layouts; i++) {
            // keyAt walks the sparse map by index, so each layout id is visited once, and its
            // entry name labels any failure.
            int layoutId = DataBinderMapperImpl.layoutIdToIndex.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            // View fields can be declared in the generated subclass or in its binding base class,
            // so every class up to ViewDataBinding is checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && Modifier.isPublic(field.getModifiers())
                            && !Modifier.isStatic(field.getModifiers())) {
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
        // The count is checked after the loop, so it fails whenever layouts are added to or
        // removed from the mapper.
        assertEquals(80, layouts);
    }
}
