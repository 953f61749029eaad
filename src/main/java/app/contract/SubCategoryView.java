package app.contract;

import app.category.SubCategorySelection;

/**
 * Told the sub-categories a list page may filter by. A null selection means the request failed.
 */
public interface SubCategoryView {
    void updateSelection(SubCategorySelection selection);
}
