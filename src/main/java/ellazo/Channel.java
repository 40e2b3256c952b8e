package ellazo;

import java.util.ArrayList;
import java.util.List;

/**
 * The push user's registration channel on the journey-planner server's subscription service (the
 * channel that push registration creates for this device): its id and name, whether it is active,
 * the account it belongs to, the messaging token it delivers to, its type, its options and the
 * subscription types it accepts. SubscriptionRequestFactory sends it as the model's HCISubscrChannel.
 */
public class Channel {

    /** The channel's kind, by the names of the model's HCISubscrChannelType. */
    public enum ChannelType {
        UNDEF,
        ANDROID
    }

    /** The subscription kinds a channel accepts, by the names of the model's HCISubscrType. */
    public enum SubscriptionType {
        UNDEF,
        DETAILS_CONNECTION,
        DETAILS_INTERVAL,
        DETAILS_JOURNEY,
        FEED_RSS,
        FEED_TWITTER,
        STATISTICS_LINE,
        STATISTICS_ORGANISATION,
        STATISTICS_REGION,
        STATISTICS_ROUTE,
        STATISTICS_STOP
    }

    /** One option of the channel: its type (by the names of ChannelOptionType) and its value. */
    public static class ChannelOption {

        public enum Type {
            UNDEF,
            NO_SOUND,
            URL_PLANDATA_CHANGED,
            URL_REALTIME_EVENT,
            URL_OBSERVATION_END,
            QUERY_LINK_PARAMS,
            CUSTOMER_TYPE,
            SALUTATION,
            TITLE,
            FIRSTNAME,
            LASTNAME,
            REFID,
            TEXT,
            SILENT
        }

        private final Type type;
        private final String value;

        public ChannelOption(Type type, String value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    private final String id;
    private final String name;
    private final boolean enabled;
    private final String accountId;
    private final String token;
    private final ChannelType channelType;
    private final List<ChannelOption> channelOptions;
    private final ArrayList<SubscriptionType> supportedSubscriptionTypes;

    public Channel(String id, String name, boolean enabled, String accountId, String token, ChannelType channelType,
                   List<ChannelOption> channelOptions, List<SubscriptionType> supportedSubscriptionTypes) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.accountId = accountId;
        this.token = token;
        this.channelType = channelType;
        this.channelOptions = new ArrayList<>(channelOptions);
        this.supportedSubscriptionTypes = new ArrayList<>(supportedSubscriptionTypes);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The messaging token that the server delivers this channel's pushes to. */
    public String getToken() {
        return token;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public List<ChannelOption> getChannelOptions() {
        return channelOptions;
    }

    public ArrayList<SubscriptionType> getSupportedSubscriptionTypes() {
        return supportedSubscriptionTypes;
    }
}
