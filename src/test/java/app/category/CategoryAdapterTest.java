/*
 * Binds one row of CategoryAdapter outside any activity and checks which stored categories the row
 * lists as its children.
 */
package app.category;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.category.adapter.CategoryAdapter;
import app.util.BoxProvider;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    /**
     * Builds an unsaved category, where id is the box's local id and code is the server code.
     */
    private static Category category(long id, long code, String name, long parentCode) {
        Category category = new Category();
        category.setId(id);
        category.setCode(code);
        category.setName(name);
        category.setParentId(parentCode);
        return category;
    }

    @Test
    public void aCategoryRowListsTheStoredChildrenOfItsServerCode() {
        // parentId holds the parent's server code; a row whose parentId is the parent's local id
        // is not its child.
        Category parent = category(1, 12, "Dental", 0);
        // Categories 2 and 3 carry parentId 12, the parent's code, and count as children. Category
        // 4 carries 1, the parent's local id, and does not, so two children are expected.
        BoxProvider.INSTANCE.getCategoryBox().put(parent, category(2, 30, "Scalers", 12),
                category(3, 31, "Impressions", 12), category(4, 32, "Other", 1));

        CategoryAdapter adapter = new CategoryAdapter(category -> { });
        adapter.addCategories(java.util.Collections.singletonList(parent));
        // The parent view gets a context themed with AppTheme, so the row layout is inflated under
        // the app's theme.
        FrameLayout parentView = new FrameLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // View type 0 at position 0 binds the single parent. Its children are listed in the nested
        // rv_sub_categories list.
        CategoryAdapter.CategoryViewHolder row = adapter.onCreateViewHolder(parentView, 0);
        adapter.onBindViewHolder(row, 0);

        RecyclerView children = row.itemView.findViewById(R.id.rv_sub_categories);
        assertEquals(2, children.getAdapter().getItemCount());
    }
}
