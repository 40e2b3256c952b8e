/*
 * Shows one step of a navigation route as a grid row: an instruction icon, instruction text with
 * inline message icons, a street name, a distance and an optional list of messages. The
 * constructor inflates the row and reads clickability and the divider start visibility from
 * attributes, and setNavigationElement then fills the children from a NavigationElement.
 * setShowBottomDivider only stores its flag, so it has to be called before setNavigationElement
 * for the dividers to reflect it.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.MessageContainerProvider;
import ellazo.NavigationElement;
import ellazo.NavigationMessageAdapter;
import ellazo.MessageIconFilter;
import ellazo.MessageClickListener;

import java.util.ArrayList;

public class IVNavigationLineView extends GridLayout {

    public ImageView instructionIcon;
    public TextView streetView;
    public TextView instructionView;
    public TextView distanceView;
    public PerlView perlView;
    public CustomListView upperMessageList;


    public NavigationElement navigationElement;

    /**
     * Drawables for the message icons of the current element, rebuilt on each setNavigationElement
     * call and passed to the instruction text builder.
     */
    public ArrayList messageIcons;
    public boolean showBottomDivider = false;

    /**
     * Visibility constant from the theme; it decides whether the start part of the bottom divider
     * can be shown.
     */
    public int dividerStartVisibility;

    public IVNavigationLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        setMinimumHeight(res.getDimensionPixelSize(R.dimen.haf_min_conn_line_height));

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ivnavigation_line, this, true);

        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // A background from XML or a style is kept; only a view without one gets the clickable
        // default.
        if (getBackground() == null)
            ViewUtils.setClickableViewBackground(this);

        perlView = (PerlView) findViewById(R.id.perl);
        instructionIcon = (ImageView) findViewById(R.id.image_instruction_icon);
        streetView = (TextView) findViewById(R.id.text_street);
        instructionView = (TextView) findViewById(R.id.text_instruction);
        distanceView = (TextView) findViewById(R.id.text_instruction_distance);
        upperMessageList = (CustomListView) findViewById(R.id.rt_upper_message_list);

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Clickable defaults to true when the attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable}, 0, 0);
        try {
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }

        TypedArray a_dividerStartVis = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
        // The theme attribute is an index into ViewUtils.VIEW_VISIBILITY, with index 2 as the
        // default.
        dividerStartVisibility = ViewUtils.VIEW_VISIBILITY[a_dividerStartVis.getInteger(0, 2)];
        a_dividerStartVis.recycle();
    }

    public final void setNavigationElement(NavigationElement navigationElement, String upperMessageKey, String messageIconKey) {
        this.navigationElement = navigationElement;

        MessageContainerProvider messageContainerProvider = MessageContainerProvider.getInstance(getContext());

        if (upperMessageList != null) {
            // The message list shows only when the element has messages; its adapter is replaced
            // only when a key is given, so a null key leaves the previous adapter in place.
            ViewUtils.setVisible(upperMessageList, navigationElement.getMessageCount() > 0);

            if (upperMessageKey != null) {
                upperMessageList.setAdapter(new NavigationMessageAdapter<>(getContext(), messageContainerProvider.getContainer(upperMessageKey), navigationElement, true));
                upperMessageList.setOnItemClickListener(new MessageClickListener(getContext()));
            }
        }

        // Matching messages become drawables whose bounds are set to their intrinsic size, which a
        // drawable needs before it can be drawn inline in text. A null key gives an empty list, so
        // no icons are inserted.
        if (messageIconKey != null) {
            MessageIconFilter messageIconFilter = new MessageIconFilter(messageContainerProvider.getContainer(messageIconKey));
            ArrayList<TalnolorMessage> messages = messageIconFilter.collect(navigationElement);
            messageIcons = new ArrayList(messages.size());
            for (TalnolorMessage message : messages) {
                Drawable d = ImageUtils.getMessageIconByType(getContext(), message);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                messageIcons.add(d);
            }
        } else {
            messageIcons = new ArrayList();
        }

        // Uses the stored showBottomDivider; the start part also needs the theme value to be
        // VISIBLE.
        ViewUtils.setVisible(findViewById(R.id.divider_bottom), showBottomDivider);
        ViewUtils.setVisible(findViewById(R.id.divider_bottom_start), showBottomDivider && dividerStartVisibility == View.VISIBLE);

        ViewUtils.setImageDrawable(instructionIcon, ImageUtils.getNavigationIcon(getContext(), this.navigationElement));
        if (instructionView != null && this.navigationElement.getInstruction() != null) {
            CharSequence instruction = TalnolorTextUtils.getTextWithImages(this.navigationElement.getInstruction(), messageIcons);
            instructionView.setText(instruction);
            // An instruction that turns out empty hides the view. Otherwise the view is made
            // visible again, so a reused view shows it.
            if (instruction.length() == 0) {
                instructionView.setVisibility(View.GONE);
            } else {
                instructionView.setVisibility(View.VISIBLE);
            }
        }

        if (streetView != null) {
            streetView.setText(this.navigationElement.getName());
            // A null name hides the street view; an empty name still shows it.
            if (this.navigationElement.getName() == null) {
                streetView.setVisibility(View.GONE);
            } else {
                streetView.setVisibility(View.VISIBLE);
            }
        }
        if (distanceView != null) {
            // Zero or negative distances hide the distance view.
            if (this.navigationElement.getDistance() > 0) {
                distanceView.setText(StringUtils.getFormattedDistance(getContext(), this.navigationElement.getDistance()));
                distanceView.setVisibility(View.VISIBLE);
            } else {
                distanceView.setVisibility(View.GONE);
            }
        }

        // Spoken text is the instruction (or nothing), a comma, the formatted distance, then the
        // name plus a comma only when there is no instruction; with no instruction and the name
        // Main Street it ends in "Main Street, ".
        setContentDescription((this.navigationElement.getInstruction() != null ? this.navigationElement.getInstruction() : "") + ", " + StringUtils.getFormattedDistance(getContext(), this.navigationElement.getDistance()) + " " + (this.navigationElement.getName() != null && this.navigationElement.getInstruction() == null ? this.navigationElement.getName() + ", " : ""));
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        // Only stores the flag; it takes effect on the next setNavigationElement call.
        this.showBottomDivider = showBottomDivider;
    }

}
