/*
 * Gathers messages for display and for reading out. The constructor collects items through
 * MessageListBuilder, which drops messages rated other than 1. If a MessageContainer is given,
 * MessageListFilter then cleans the list. Items are single messages or MessageGroups;
 * getIconResIds and getDescription flatten both kinds through messages().
 */
package ellazo;

import android.content.Context;
import android.text.SpannableStringBuilder;

import de.talnolor.data.TalnolorMessage;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MessageCollector<T extends MessageContainer2>
{
    public final Context context;
    /**
     * Holds TalnolorMessage and MessageGroup entries. messages() casts any other entry type and
     * throws ClassCastException.
     */
    public final ArrayList items;

    public abstract SpannableStringBuilder build();
    public abstract ArrayList buildItems();

    public MessageCollector(Context context, MessageContainer MessageContainer, T container)
    {
        this.context = context;
        // The builder is created with the MessageContainer, but it collects from container, the
        // subclass-typed argument.
        this.items = new MessageListBuilder(MessageContainer).collect(container);
        // Without a MessageContainer, the list is kept exactly as the builder returned it.
        if (MessageContainer != null)
        {
            new MessageListFilter(MessageContainer).cleanMessages(this.items);
        }
    }

    /**
     * The icon of each collected message, a group's messages one by one, in list order.
     */
    public ArrayList<Integer> getIconResIds()
    {
        ArrayList<Integer> resIds = new ArrayList<>();
        for (TalnolorMessage message : messages())
        {
            resIds.add(ImageUtils.getMessageIconResIdByType(context, message));
        }
        return resIds;
    }

    /**
     * The collected messages as read out: each one's head and long text, separated by "; ".
     */
    public CharSequence getDescription()
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (TalnolorMessage message : messages())
        {
            CharSequence text = MessagingUtils.getMessageContentDescription(context, message.getHead(),
                    MessagingUtils.getMessageLongText(message), true);
            // Empty texts are skipped, and "; " goes only between two non-empty texts. So the
            // texts "A", "" and "B" give "A; B", with no leading or doubled separator.
            if (text.length() > 0)
            {
                if (sb.length() > 0)
                {
                    sb.append("; ");
                }
                sb.append(text);
            }
        }
        return sb;
    }

    /**
     * Each call builds a new flat list, in which a group's items take the group's place in order.
     */
    private ArrayList<TalnolorMessage> messages()
    {
        ArrayList<TalnolorMessage> messages = new ArrayList<>();
        for (Object item : items)
        {
            if (item instanceof MessageGroup)
            {
                messages.addAll(((MessageGroup) item).items);
            }
            else
            {
                messages.add((TalnolorMessage) item);
            }
        }
        return messages;
    }

    public static final class MessageListBuilder extends MessageIconFilter
    {
        public MessageListBuilder(MessageContainer container)
        {
            super(container);
        }

        @Override
        public final synchronized ArrayList<TalnolorMessage> collect(MessageContainer2 container)
        {
            ArrayList<TalnolorMessage> MessageList = super.collect(container);
            // Filtering needs both the inherited provider and a container. If either is null, the
            // parent's list is returned unchanged.
            if (provider != null && container != null)
            {
                Iterator it = MessageList.iterator();
                while (it.hasNext())
                {
                    TalnolorMessage msg = (TalnolorMessage) it.next();
                    MessageRating rating = provider.getRating(msg);

                    // A message stays if it has no rating or its rating value is 1; any other
                    // value, such as 0 or 2, removes it. Removal goes through the iterator so the
                    // loop can continue.
                    if (!(rating == null || rating.value == 1))
                    {
                        it.remove();
                    }
                }
            }
            return MessageList;
        }
    }
}
