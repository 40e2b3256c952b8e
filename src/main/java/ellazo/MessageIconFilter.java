package ellazo;

import de.talnolor.data.TalnolorMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Creates a list of messages from a root data provider with a sorting order and subgroups.
 *
 * this class will
 * - start at the root data provider and search recursively all message containers
 * - create distinct messages
 * - put messages of type 2 and type 7 into dedicated subgroups
 * - sort all messages by priority and by the order of their infos
 */
public class MessageIconFilter implements MessageLists.Filter {

    public final MessageContainer provider;
    public final MessageComparator comparator;

    /**
     * @param m source of the message infos used for grouping and ordering
     */
    public MessageIconFilter(MessageContainer m) {
        provider = m;
        comparator = new MessageComparator(m);
    }

    @Override
    public synchronized ArrayList<TalnolorMessage> collect(MessageContainer2 n) {
        ArrayList items = new ArrayList();
        if (provider == null || n == null)
            return items;

        // search recursive for all distinct messages
        ArrayList<TalnolorMessage> species = new ArrayList();
        ArrayDeque<MessageContainer2> queue = new ArrayDeque(128);
        queue.add(n);
        while (!queue.isEmpty()) {
            MessageContainer2 qChild = queue.poll();
            if (qChild == null)
                continue;
            // get all messages of the group
            for (int j = 0; j < qChild.getMessageCount(); j++) {
                if (qChild.getMessage(j) == null)
                    continue;
                TalnolorMessage message = qChild.getMessage(j);
                if (!species.contains(message))
                    species.add(message);
            }
            // add inner message containers
            if (qChild instanceof TripDataSource) {
                queue.addAll(((TripDataSource) qChild).getMessageContainers());
            }
        }

        // group for messages of type 2
        MessageGroup facilities = new MessageGroup();
        int facilityIndex = 0;
        // group for messages of type 7, tagged as attribute info
        MessageGroup text = new MessageGroup();
        int textIndex = 0;
        text.tag = "attr_info";
        // collect all messages
        for (int i = 0; i < species.size(); i++) {
            TalnolorMessage item = species.get(i);
            // look up the info of the message
            MessageInfo info = provider.getInfo(item);
            if (info == null)
                continue;
            // fill subgroups
            if (TypeCodes.matches(2, info.type)) {
                facilityIndex++;
                if (facilityIndex == 1)
                    items.add(facilities);
                facilities.items.add(item);
            } else if (TypeCodes.matches(7, info.type)) {
                textIndex++;
                if (textIndex == 1)
                    items.add(text);
                text.items.add(item);
            }
            // all other messages stay top level messages in the list
            else items.add(item);
        }

        if (facilities.items != null) {
            Collections.sort(facilities.items, comparator);
        }

        if (text.items != null) {
            Collections.sort(text.items, comparator);
        }

        Collections.sort(items, comparator);

        return items;
    }

    /**
     * orders messages by priority, then by the position of their info in the provider's list
     */
    public static final class MessageComparator implements Comparator<TalnolorMessage> {
        public final MessageContainer provider;

        public MessageComparator(MessageContainer p) {
            provider = p;
        }

        @Override
        public final int compare(TalnolorMessage msg1, TalnolorMessage msg2) {
            int sev1 = msg1.getPriority();
            int sev2 = msg2.getPriority();

            int severesOrder = sev1 - sev2;
            if (severesOrder != 0)
                return severesOrder;

            ArrayList<MessageInfo> ref = provider.infos;
            MessageInfo info1 = provider.getInfo(msg1);
            MessageInfo info2 = provider.getInfo(msg2);
            int idx1 = ref.indexOf(info1);
            int idx2 = ref.indexOf(info2);

            return idx1 - idx2;
        }
    }


}
