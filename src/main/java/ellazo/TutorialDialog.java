/*
 * Full-screen tutorial dialog that pages through headings, descriptions and images from resource
 * arrays in a ViewPager, with a tab indicator and a close button. In right-to-left layouts the
 * adapter stores the pages in reverse order and the dialog opens on the last index, so the first
 * tutorial page still shows first and taps move toward lower indices. The adapter reports each
 * newly shown page to tracking once per change of page, and tapping a page moves one step as long
 * as that step stays within the pages.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import java.util.LinkedList;

public final class TutorialDialog extends Dialog {
    public final boolean isRtl;
    public final ViewPager pager;

    public TutorialDialog(Context context) {
        super(context, R.style.HaCon_FullscreenDialog);
        setContentView(R.layout.haf_dialog_tutorial);
        // isRtl has to be set before the adapter is created, because the adapter's constructor
        // reads it to order the pages.
        this.isRtl = AppUtils.isRtl(getContext());
        this.pager = (ViewPager) findViewById(R.id.pager_tutorial);
        pager.setAdapter(new TutorialPagerAdapter(context));
        // With RTL and 4 headings, the pager opens on index 3, which holds the first heading after
        // reversal; otherwise it opens on index 0.
        pager.setCurrentItem(this.isRtl ? context.getResources().getStringArray(R.array.haf_tutorial_head).length - 1 : 0);
        pager.setContentDescription(context.getString(R.string.haf_nav_title_tutorial));
        ((TabLayout) findViewById(R.id.page_indicator_tutorial)).setupWithViewPager(pager);
        TextView dismissButton = (TextView) findViewById(R.id.text_tutorial_close);
        // The close view is optional in the layout; when it is missing, no close listener is set.
        if (dismissButton != null) {
            dismissButton.setText(getContext().getString(R.string.haf_tutorial_close));
            dismissButton.setOnClickListener(new CloseClickListener());
        }
    }

    public final class CloseClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The close is tracked before the dialog is dismissed.
            Webbug.trackEvent("tutorial-closed");
            dismiss();
        }
    }

    /**
     * Pager adapter whose lists are filled in display order by the constructor, so position i maps
     * directly to index i of headings, descriptions and images.
     */
    public final class TutorialPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements View.OnClickListener {
        public final Context context;
        public final LinkedList<String> descriptions;
        public final LinkedList<Integer> images;
        public final LinkedList<String> headings;
        /**
         * Counts one page for each heading, so it always equals the length of the headings array.
         */
        public int pageCount;
        /**
         * Starting at -1 means the first update made while an owner activity exists always reports
         * the page being shown.
         */
        public int lastTrackedPage = -1;

        public TutorialPagerAdapter(Context context) {
            this.context = context;
            this.headings = new LinkedList<>();
            this.descriptions = new LinkedList<>();
            this.images = new LinkedList<>();

            String[] headStrings = context.getResources().getStringArray(R.array.haf_tutorial_head);
            String[] descStrings = context.getResources().getStringArray(R.array.haf_tutorial_desc);
            int length = headStrings.length;

            for (int i = 0; i < headStrings.length; i++) {
                this.pageCount++;

                // In RTL, index i takes heading length-1-i, so headings h0, h1, h2 are stored as
                // h2, h1, h0.
                headings.add(TutorialDialog.this.isRtl ? headStrings[length - 1 - i] : headStrings[i]);

                // A description is added only when the description array has an entry at the
                // mapped index, so a shorter description array leaves descriptions with fewer
                // entries than pages.
                if (descStrings.length > (TutorialDialog.this.isRtl ? length - 1 - i : i)) {
                    descriptions.add(TutorialDialog.this.isRtl ? descStrings[length - 1 - i] : descStrings[i]);
                }

                if (!TutorialDialog.this.isRtl) {
                    // The image array is fetched again for every page, with
                    // haf_tutorial_default_image passed to getResourceArray, and is indexed by the
                    // same mapped index as the headings.
                    images.add(AppUtils.getResourceArray(context, R.array.haf_tutorial_images,
                            R.drawable.haf_tutorial_default_image)[i]);
                } else {
                    images.add(AppUtils.getResourceArray(context, R.array.haf_tutorial_images,
                            R.drawable.haf_tutorial_default_image)[length - 1 - i]);
                }
            }
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Removes the page view that instantiateItem returned as its key.
            viewGroup.removeView((View) obj);
        }

        @Override
        public final void finishUpdate(ViewGroup viewGroup) {
            super.finishUpdate(viewGroup);
            // This runs after every pager update, so comparing with lastTrackedPage keeps repeated
            // updates on the same page from being reported twice.
            int currentPage = pager.getCurrentItem();
            Activity ownerActivity = TutorialDialog.this.getOwnerActivity();
            if (ownerActivity != null && currentPage != this.lastTrackedPage) {
                this.lastTrackedPage = currentPage;
                // Page numbers are reported one-based, so index 0 is sent as "1".
                String pageValue = String.valueOf(currentPage + 1);
                Webbug.trackScreen(ownerActivity, "tutorial", new Webbug.KeyValue("page", pageValue));
            }
        }

        @Override
        public final int getCount() {
            return this.pageCount;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View inflate;
            // The TUTORIAL_PICTURE_ONLY setting, false by default, selects an image-only layout
            // that sets no heading or description text.
            if (MainConfig.instance.getBoolean("TUTORIAL_PICTURE_ONLY", false)) {
                inflate = LayoutInflater.from(this.context).inflate(R.layout.haf_view_tutorial_pic_item, viewGroup, false);
            } else {
                inflate = LayoutInflater.from(this.context).inflate(R.layout.haf_view_tutorial_item, viewGroup, false);
                ((TextView) inflate.findViewById(R.id.text_tutorial_item_head)).setText(this.headings.get(i));
                ((TextView) inflate.findViewById(R.id.text_tutorial_item_desc)).setText(this.descriptions.get(i));
            }

            ImageView image = (ImageView) inflate.findViewById(R.id.image_tutorial_item);
            // A null image entry leaves the image view as the layout defines it.
            if (this.images.get(i) != null) {
                image.setImageResource(this.images.get(i));
                // In picture-only mode no text views are shown, so the image becomes important for
                // accessibility (1, View.IMPORTANT_FOR_ACCESSIBILITY_YES) and carries the heading
                // and description as its content description.
                if (MainConfig.instance.getBoolean("TUTORIAL_PICTURE_ONLY", false) && !this.headings.isEmpty() && !this.descriptions.isEmpty()) {
                    image.setImportantForAccessibility(1);
                    image.setContentDescription(this.headings.get(i) + "\n" + this.descriptions.get(i));
                }
            }

            // The adapter itself receives page taps, and its onClick moves the pager.
            inflate.setOnClickListener(this);
            viewGroup.addView(inflate, 0);
            return inflate;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Each page object is its own view, so a reference comparison is enough to match them.
            return view == obj;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Taps move forward through the tutorial content: +1 in LTR and -1 in RTL, where the
            // pages are stored reversed; in RTL with 4 pages, index 3 moves to 2.
            int step = TutorialDialog.this.isRtl ? -1 : 1;
            int newPage = pager.getCurrentItem() + step;

            // Taps on the last page of the content, at index 0 in RTL or pageCount-1 otherwise,
            // fall outside the range and do nothing.
            if (newPage >= 0 && newPage < this.pageCount) {
                pager.setCurrentItem(newPage, true);
            }
        }
    }
}
