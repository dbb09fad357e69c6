/*
 * Binds each Category to a row view. An inflated row is recycled through a CategoryRowHolder kept
 * in the view's tag, so findViewById runs only when a row is first inflated. Every bind attaches
 * new listeners for the row and its check box, and sets the box from the fragment's
 * followedCategories. Redrawing the list therefore shows the current follow state.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;

import java.util.List;

/**
 * Adapter for the list of categories. Each row shows the category name and a check box to
 * follow it.
 */
final class CategoryListAdapter extends ArrayAdapter<Category> {

    private RankingCategoriesFragment fragment;

    public CategoryListAdapter(RankingCategoriesFragment fragment, List<Category> objects) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter never
        // creates row views from a resource.
        super(fragment.activity, 0, objects);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        CategoryRowHolder categoryRowHolder;

        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(R.layout.ranking_categories_list_item, parent, false);
            // The byte argument only selects the package-visible constructor, and its value is
            // ignored.
            categoryRowHolder = new CategoryRowHolder(fragment, (byte) 0);
            categoryRowHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.ranking_categories_list_item_frameLayout);
            categoryRowHolder.textView = (TextView) convertView.findViewById(R.id.ranking_categories_list_item_textView);
            categoryRowHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ranking_categories_list_item_checkBox);
            convertView.setTag(categoryRowHolder);
        } else {
            categoryRowHolder = (CategoryRowHolder) convertView.getTag();
        }

        // Listeners are bound again on every call because a recycled row may have shown a
        // different category at another position.
        categoryRowHolder.frameLayout.setOnClickListener(new CategoryRowClickListener(fragment, getItem(position), position));
        categoryRowHolder.textView.setText(getItem(position).getDescription());
        categoryRowHolder.textView.setTypeface(MainActivity.appTypeface);
        categoryRowHolder.checkBox.setOnClickListener(new CategoryFollowClickListener(fragment, getItem(position)));
        // The box is set after its listener is attached, but setChecked does not fire an
        // OnClickListener, so binding a row never sends a follow change.
        categoryRowHolder.checkBox.setChecked(AppUtils.containsCategory(getItem(position), fragment.followedCategories));
        return convertView;
    }
}
