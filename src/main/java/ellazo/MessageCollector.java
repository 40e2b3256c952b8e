package ellazo;

import android.content.Context;
import android.text.SpannableStringBuilder;

import de.talnolor.data.TalnolorMessage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects messages for a container and, if a source container is given, cleans the list before
 * subclasses build output.
 */
public abstract class MessageCollector<T extends MessageContainer2>
{
    public final Context context;
    public final ArrayList items;

    public abstract SpannableStringBuilder build();
    public abstract ArrayList buildItems();

    public MessageCollector(Context context, MessageContainer MessageContainer, T container)
    {
        this.context = context;
        this.items = new MessageListBuilder(MessageContainer).collect(container);
        // With a null container the collected items are left unfiltered.
        if (MessageContainer != null)
        {
            new MessageListFilter(MessageContainer).cleanMessages(this.items);
        }
    }

    public static final class MessageListBuilder extends MessageIconFilter
    {
        public MessageListBuilder(MessageContainer container)
        {
            super(container);
        }

        /**
         * Drops every message whose rating is set and not 1; unrated messages stay.
         */
        @Override
        public final synchronized ArrayList<TalnolorMessage> collect(MessageContainer2 container)
        {
            ArrayList<TalnolorMessage> MessageList = super.collect(container);
            // With no provider or a null container, the base result is returned unchanged.
            if (provider != null && container != null)
            {
                Iterator it = MessageList.iterator();
                while (it.hasNext())
                {
                    TalnolorMessage msg = (TalnolorMessage) it.next();
                    MessageRating rating = provider.getRating(msg);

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
