package category;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import jp.co.jalmevel.emtgapp.api.entities.EmtgSubCategoryResponse;
import utils.ValueUtils;

/**
 * The entries of a blog sort panel: categories (kind 0) or writers (kind 1), in server order.
 */
public final class CategoryResult {
    public final int kind;
    public final ArrayList<Category> items = new ArrayList<>();

    public CategoryResult(int kind) {
        this.kind = kind;
    }

    /**
     * Null entries are skipped.
     */
    public static CategoryResult fromList(List<EmtgSubCategoryResponse> list) {
        CategoryResult result = new CategoryResult(0);
        for (EmtgSubCategoryResponse response : list) {
            if (response != null) {
                result.items.add(new Category(ValueUtils.toSafeString(response.getId()), ValueUtils.toSafeString(response.getName())));
            }
        }
        return result;
    }
}
