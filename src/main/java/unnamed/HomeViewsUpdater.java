/*
 * Fills the home tab's two banner images and four category tiles from the main page result stored
 * on TabMainFragment, then reports that the refresh has finished. UpdateHomeViewsAction posts it
 * with runOnUiThread, so every view write here runs on the UI thread. The page is read through
 * getMainPage on each use. It must therefore already be set, as
 * MainPageResultHandler.parseMainPage does, or both blocks are skipped.
 */
package unnamed;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

class HomeViewsUpdater implements Runnable {
    final UpdateHomeViewsAction task;
    HomeViewsUpdater(UpdateHomeViewsAction task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Index 0 of theme feeds the left image and index 1, when there is one, the right one.
        if (TabMainFragment.getMainPage(task.fragment) != null && TabMainFragment.getMainPage(task.fragment).theme != null && !TabMainFragment.getMainPage(task.fragment).theme.isEmpty()) {
            // Picasso loads each URL asynchronously and places the image into the ImageView once
            // it arrives.
            Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).theme.get(0).banner_uri).into(TabMainFragment.getLeftImg(task.fragment));
            if (TabMainFragment.getMainPage(task.fragment).theme.size() > 1)
                Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).theme.get(1).banner_uri).into(TabMainFragment.getRightImg(task.fragment));
        }
        // Only null is checked here, so category must hold at least four entries. Indices 0 to 3
        // feed the youle, wanle, lvyou and all-category tiles in that order.
        if (TabMainFragment.getMainPage(task.fragment) != null && TabMainFragment.getMainPage(task.fragment).category != null) {
            // Each icon and name is applied only when it is non-empty, so an empty field keeps the
            // tile's current image or text. The placeholder drawable shows while the icon loads.
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(0).icon))
            	Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).category.get(0).icon)
                    .placeholder(task.fragment.getResources().getDrawable(R.drawable.img_theme_tab_youle_normal))
                    .into(TabMainFragment.getImgYoule(task.fragment));
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(0).name))
            	TabMainFragment.getTvYoule(task.fragment).setText(TabMainFragment.getMainPage(task.fragment).category.get(0).name);
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(1).icon))
            	Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).category.get(1).icon)
                    .placeholder(task.fragment.getResources().getDrawable(R.drawable.img_theme_tab_wanle_normal))
                    .into(TabMainFragment.getImgWanle(task.fragment));
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(1).name))
            	TabMainFragment.getTvWanle(task.fragment).setText(TabMainFragment.getMainPage(task.fragment).category.get(1).name);
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(2).icon))
            	Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).category.get(2).icon)
                    .placeholder(task.fragment.getResources().getDrawable(R.drawable.img_theme_tab_lvyou_normal))
                    .into(TabMainFragment.getImgLvyou(task.fragment));
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(2).name))
            	TabMainFragment.getTvLvyou(task.fragment).setText(TabMainFragment.getMainPage(task.fragment).category.get(2).name);
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(3).icon))
            	Picasso.with(task.fragment.getActivity()).load(TabMainFragment.getMainPage(task.fragment).category.get(3).icon)
                    .placeholder(task.fragment.getResources().getDrawable(R.drawable.img_theme_tab_all_category_normal))
                    .into(TabMainFragment.getImgAllcategory(task.fragment));
            if(Tools.isNotEmpty(TabMainFragment.getMainPage(task.fragment).category.get(3).name))
            	TabMainFragment.getTvAllcategory(task.fragment).setText(TabMainFragment.getMainPage(task.fragment).category.get(3).name);
        }
        // Runs even when no page is stored, so the fragment is told the refresh ended on every
        // run.
        TabMainFragment.invokeRefreshFinished(task.fragment);
    }

}
