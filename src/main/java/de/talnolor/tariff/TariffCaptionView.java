/*
 * Shows a tariff group caption row: an optional icon, caption text with message icons, and a
 * description. Each part appears only when a setter supplies content for it. The constructor
 * inflates a simple or full layout depending on the app's tariff layout mode, and the setters then
 * fill the views it found by id.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.ui.view.TextViewWithIcons;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.CachedDrawableSpan;
import ellazo.MessageCollector;
import ellazo.MessageContainer;
import ellazo.MessageContainer2;
import ellazo.MessageContainerProvider;
import ellazo.MessageListFilter;
import ellazo.ViewCompatHelper;

import java.util.ArrayList;
import java.util.Locale;

public class TariffCaptionView extends FrameLayout {

    public ImageView tariffGroupIcon;
    public TextViewWithIcons textWithIcons;
    public TextView descriptionView;
    public View containerView;
    public View dividerTop;
    public View dividerBottom;

    public TariffCaptionView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int layoutResource = MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE ? R.layout.haf_view_tariff_caption_simple : R.layout.haf_view_tariff_caption;
        LayoutInflater.from(getContext()).inflate(layoutResource, this, true);

        // findViewById returns null for ids the inflated layout lacks; setCaptionText and
        // setMessages check textWithIcons and containerView for this.
        textWithIcons = findViewById(R.id.textWithMessagingIcons);
        tariffGroupIcon = findViewById(R.id.image_tariffgroup_icon);
        descriptionView = findViewById(R.id.text_tariff_group_desc);
        dividerTop = findViewById(R.id.divider_top_tariff_caption_simple);
        dividerBottom = findViewById(R.id.divider_bottom_tariff_caption_simple);
        containerView = findViewById(R.id.container_tariff_caption);
    }

    /**
     * Null or empty text hides the container, but the text view itself is hidden only for null, so
     * empty text leaves an empty visible line inside a hidden container.
     */
    public void setCaptionText(CharSequence text) {
        if (containerView != null) {
            ViewCompatHelper.setVisible(containerView, !TextUtils.isEmpty(text));
        }
        if (textWithIcons != null) {
            ViewUtils.setVisible(textWithIcons, text != null);
            textWithIcons.setText(text);
        }
    }

    /**
     * Looks the name up as a drawable with a haf_ prefix after lowercasing it with the root
     * locale, so ZONE becomes haf_zone. A null or unknown name leaves the icon view as it was,
     * because this method never hides it.
     */
    public void setIcon(String icon) {
        if (icon != null) {
            String iconName = "haf_" + icon.toLowerCase(Locale.ROOT);
            int iconResource = GraphicUtils.getDrawableResByName(getContext(), iconName);
            if (iconResource > 0) {
                ViewUtils.setVisible(tariffGroupIcon, true);
                tariffGroupIcon.setImageResource(iconResource);
            }
        }
    }

    /**
     * Collects the owner's messages from the fixed header-info container and filters them when
     * that container exists. The text view then gets one icon per message, in list order. If the
     * icon text view is absent, nothing happens.
     */
    public void setMessages(MessageContainer2 owner) {
        TextViewWithIcons view = textWithIcons;
        if (view == null) return;
        Context context = getContext();

        MessageContainer messageContainer = MessageContainerProvider.getInstance(getContext()).getContainer("TariffDetailsFareSetHeaderInfo");
        MessageCollector.MessageListBuilder listBuilder = new MessageCollector.MessageListBuilder(messageContainer);
        ArrayList<TalnolorMessage> messageList = listBuilder.collect(owner);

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
        view.setIconsByResIds(iconResIds);
    }

    /**
     * Shows non-empty text; null or empty text leaves the previous text and visibility in place.
     */
    public void setTextDescription(String text) {
        if (text != null && !text.isEmpty()) {
            descriptionView.setText(text);
            ViewUtils.setVisible(descriptionView, true);
        }
    }

}
