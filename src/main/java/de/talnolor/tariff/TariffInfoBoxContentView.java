/*
 * Binds a TariffInfoBox to a box holding an icon, a header with message icons, a description, a
 * from-to pair and a subline. It also builds one spoken description from the parts that are shown.
 * Both constructors inflate the same layout and look up the views in initViews. setTariffInfoBox
 * then sets each part's text and visibility according to which fields are non-null. The simple
 * flag makes the header and description single lines and restyles the header.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.ui.view.TextViewWithIcons;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;
import de.talnolor.utils.TariffUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.CachedDrawableSpan;
import ellazo.MessageCollector;
import ellazo.MessageContainer;
import ellazo.MessageContainerProvider;
import ellazo.MessageListFilter;

import java.util.ArrayList;

public class TariffInfoBoxContentView extends ConstraintLayout {

    public ImageView iconView;
    public TextViewWithIcons headerTextWithIcons;
    public TextView descView;
    public TextView fromView;
    public TextView toView;
    public TextView sublineView;
    public StringBuilder contentDescription;

    public TariffInfoBoxContentView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Uses the full, multi-line presentation.
     */
    public void setTariffInfoBox(TariffInfoBox info, String groupName) {
        setTariffInfoBox(info, groupName, false);
    }

    public TariffInfoBoxContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Inflates into this view itself, so the children's constraints apply within this
        // ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_info_content, this);
        iconView = findViewById(R.id.image_tariff_info_icon);
        headerTextWithIcons = findViewById(R.id.header_box_text_with_icons);
        descView = findViewById(R.id.text_tariff_info_desc);
        fromView = findViewById(R.id.text_tariff_info_from);
        toView = findViewById(R.id.text_tariff_info_to);
        sublineView = findViewById(R.id.text_tariff_info_subline);
    }

    /**
     * groupName selects the message container, so the same box can show different message icons
     * per group. Each call rebuilds the content description from scratch, so binding the view
     * again does not add to the old text.
     */
    public void setTariffInfoBox(TariffInfoBox info, String groupName, boolean simple) {
        headerTextWithIcons.setMaxLines(simple ? 1 : Integer.MAX_VALUE);

        Context context = getContext();
        MessageContainer messageContainer = MessageContainerProvider.getInstance(getContext()).getContainer(groupName);
        MessageCollector.MessageListBuilder listBuilder = new MessageCollector.MessageListBuilder(messageContainer);
        ArrayList<TalnolorMessage> messageList = listBuilder.collect(info);

        if (messageContainer != null) {
            new MessageListFilter(messageContainer).cleanMessages(messageList);
        }

        ArrayList<Integer> iconResIds = new ArrayList<>();
        SpannableStringBuilder fullMsgEd = new SpannableStringBuilder();
        SpannableStringBuilder msgContent = new SpannableStringBuilder();
        iconResIds.clear();
        for (int msgIndex = 0; msgIndex < messageList.size(); msgIndex++) {
            final TalnolorMessage msg = messageList.get(msgIndex);

            fullMsgEd.append(" ");
            int iconRes = ImageUtils.getMessageIconResIdByType(context, msg);
            fullMsgEd.append(" ", new CachedDrawableSpan(iconRes, context), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            iconResIds.add(iconRes);

            CharSequence typeDesc = MessagingUtils.getMessageContentDescription(context, msg.getHead(),
                    MessagingUtils.getMessageLongText(msg), false);
            if (!TextUtils.isEmpty(typeDesc)) {
                msgContent.append(typeDesc).append(";");
            }
        }
        // One icon per remaining message, in list order; an empty list leaves the header with text
        // only.
        headerTextWithIcons.setIconsByResIds(iconResIds);
        if (simple) {
            headerTextWithIcons.setTextAppearance(R.style.HaCon_Text_Tariff_Header);
        }

        boolean hasIcon = info.icon != null;
        if (hasIcon) {
            // Unlike in the caption view, the name is not lowercased, and an unknown name shows
            // the generic tariff drawable instead of hiding the icon.
            String iconName = "haf_" + info.icon;
            int iconRes = GraphicUtils.getIconResIdByName(getContext(), iconName, R.drawable.haf_tariff_generic);
            iconView.setImageResource(iconRes);
        }
        ViewUtils.setVisible(iconView, hasIcon);

        contentDescription = new StringBuilder();

        String header = info.header;
        boolean hasHeader = header != null;
        if (hasHeader) {
            // The end symbol is computed after the header is appended, because the receiver's
            // append runs before the argument is evaluated; the symbol therefore sees the text so
            // far.
            contentDescription
                    .append(header)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }
        if (headerTextWithIcons != null) {
            headerTextWithIcons.setText(header);
        }
        // The header row stays visible for message icons alone. When it is empty it becomes GONE
        // rather than invisible, so it takes no space.
        ViewUtils.setVisible(headerTextWithIcons, hasHeader || iconResIds.size() > 0, View.GONE);

        String desc = info.description;
        boolean hasDesc = desc != null;
        if (hasDesc) {
            descView.setText(desc);
            contentDescription
                    .append(desc)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }
        ViewUtils.setVisible(descView, hasDesc);
        descView.setSingleLine(simple);

        String from = info.fromText;
        String to = info.toText;
        // The pair is shown only when both ends exist; if either is missing, the whole group is
        // hidden.
        boolean hasFromTo = from != null && to != null;
        if (hasFromTo) {
            fromView.setText(from);
            toView.setText(to);
            contentDescription.append(getContext().getString(R.string.haf_descr_from_to, from, to))
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
            findViewById(R.id.group_from_to).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.group_from_to).setVisibility(View.GONE);
        }

        String subline = info.subline;
        // The subline joins the description only if setTextAndVisibility left it visible, which
        // keeps the spoken text in step with what is shown.
        ViewUtils.setTextAndVisibility(sublineView, subline);
        if (ViewUtils.isVisible(sublineView)) {
            contentDescription
                    .append(subline)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }

        setContentDescription(contentDescription.toString());
    }

}
