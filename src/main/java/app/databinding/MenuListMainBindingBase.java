/*
 * Holds the included item binding as its only field and tells ViewDataBinding to track one
 * observable field, which the subclass maps to that binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MenuListMainBindingBase extends ViewDataBinding {
    public MenuListMainBindingBase(Object _bindingComponent, View _root, MenuListItemBaseBinding mainItem
        ) {
        super(_bindingComponent, _root, 1);
        this.mainItem = mainItem;
    }
    public final MenuListItemBaseBinding mainItem;
}
