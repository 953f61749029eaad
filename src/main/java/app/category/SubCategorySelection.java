/*
 * Turns a list page's sub-category responses into Category objects, keeping each entry's id and
 * name in response order. The static factory builds the list, and the constructor only wraps it.
 */
package app.category;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubCategoryResponse;

/**
 * The sub-categories of a list page, in server order.
 */
public final class SubCategorySelection {
    public final List<Category> categories;

    /**
     * The list is kept as given, not copied, so later changes by the caller show through.
     */
    public SubCategorySelection(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Null entries of the response are skipped.
     */
    public static SubCategorySelection from(List<EmtgSubCategoryResponse> list) {
        List<Category> categories = new ArrayList<>();
        // A null list throws here, and an empty list gives an empty selection.
        for (EmtgSubCategoryResponse response : list) {
            if (response != null) {
                categories.add(new Category(response.getId(), response.getName()));
            }
        }
        return new SubCategorySelection(categories);
    }
}
