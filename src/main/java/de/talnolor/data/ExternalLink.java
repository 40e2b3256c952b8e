package de.talnolor.data;

import android.os.Parcel;
import android.os.Parcelable;

import ellazo.Connection;

import ellazo.RequestParams;

import serialization.DataSerializer;

import de.talnolor.tariff.TariffDefinition;
import ellazo.TariffInfoBox;
import ellazo.RequestParams2;

/**
 * A link shown to the user, carrying a typed content string plus optional connection, location and
 * tariff data; it can be passed in a Parcel.
 */
public class ExternalLink implements Parcelable {
    private String text;
    private String iconName;
    private LinkContentType type;
    private ExternalLink urlAppAlternativeExternalLink = null;
    private String provider;
    private String content;
    private Connection connection;
    private RequestParams2 requestParams;
    private Location location;
    private TariffDefinition tariffDefinition;
    private TariffInfoBox tariffInfoBox;

    /**
     * Creates an ExternalLink object with type: LinkContentType.WITHOUT_CONTENT, content=null and text="".
     * <p>
     * Use {@link ExternalLink#setText(String)} and {@link ExternalLink#setContent(LinkContentType,
     * String)} to set the actual content.
     */
    public ExternalLink() {
        text = "";
        type = LinkContentType.WITHOUT_CONTENT;
        content = null;
    }

    /**
     * Creates an ExternalLink for the specified parameters.
     */
    public ExternalLink(String text, String iconName, LinkContentType type, String content) {
        this.text = text;
        this.iconName = iconName;
        this.type = type;
        this.content = content;
    }

    /**
     * The read order must match writeToParcel exactly, field for field; changing one side alone
     * corrupts every field after it.
     */
    public ExternalLink(Parcel in) {
        text = in.readString();
        iconName = in.readString();
        // valueOf throws if the written name is not a constant of LinkContentType.
        type = LinkContentType.valueOf(in.readString());
        provider = in.readString();
        content = in.readString();
        // Connection, request params and location are written as strings and deserialized here,
        // while the tariff objects travel as Parcelables.
        tariffDefinition = in.readParcelable(TariffDefinition.class.getClassLoader());
        connection = DataSerializer.deserializeConnection(in.readString());
        requestParams = RequestParams.deserialize(RequestParams2.class, in.readString());
        location = DataSerializer.getJsonConverter().fromJson(in.readString(), Location.class);
        tariffInfoBox = in.readParcelable(TariffInfoBox.class.getClassLoader());
    }

    /**
     * @return the connection this ExternalLink is about. Can be null if there is no connection associated with this
     * link.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the name of the icon of this external link. Can be null if there is no icon assiociated with this link.
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * @return the location the link is about. Can be null if there is no location associated with this link.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * @return the name of the provider of this ExternalLink
     */
    public String getProvider() {
        return provider;
    }

    /**
     * @return the request parameters of the connection. Can be null if there is no connection associated with
     * this link.
     */
    public RequestParams2 getRequestParams() {
        return requestParams;
    }

    /**
     * @return the TariffDefinition object. Can be null if there is no tariff associated with this link.
     */
    public TariffDefinition getTariffDefinition() {
        return tariffDefinition;
    }

    public TariffInfoBox getTariffInfoBox() {
        return tariffInfoBox;
    }

    /**
     * @return the text of this ExternalLink
     */
    public String getText() {
        return text;
    }

    /**
     * @return the type of the content this ExternalLink represents
     */
    public LinkContentType getType() {
        return type;
    }

    public ExternalLink getUrlAppAlternativeExternalLink() {
        return urlAppAlternativeExternalLink;
    }

    /**
     * Sets the connection inside this ExternalLink.
     */
    public void setConnection(Connection connection, RequestParams2 requestParams) {
        this.connection = connection;
        this.requestParams = requestParams;
    }

    /**
     * Sets the type and content string of this ExternalLink
     */
    public void setContent(LinkContentType type, String content) {
        this.content = content;
        this.type = type;
    }

    /**
     * Sets the location of this external link.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Sets the name of the provider of this ExternalLink
     */
    public ExternalLink setProvider(String provider) {
        this.provider = provider;
        return this;
    }

    /**
     * Set the Tariff Object of this external Link
     */
    public void setTariffDefinition(TariffDefinition tariffDefinition) {
        this.tariffDefinition = tariffDefinition;
    }

    public void setTariffInfoBox(TariffInfoBox tariffInfoBox) {
        this.tariffInfoBox = tariffInfoBox;
    }

    /**
     * Sets the text of this ExternalLink.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setUrlAppAlternativeExternalLink(ExternalLink externalLink) {
        this.urlAppAlternativeExternalLink = externalLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(iconName);
        // type must not be null here, otherwise name() throws; the no-arg constructor sets
        // WITHOUT_CONTENT, but the four-argument constructor and setContent accept null.
        dest.writeString(type.name());
        dest.writeString(provider);
        dest.writeString(content);
        dest.writeParcelable(tariffDefinition, flags);
        dest.writeString(DataSerializer.serializeConnection(connection));
        // A null requestParams is written as a null string.
        dest.writeString(requestParams != null ? requestParams.serialize() : null);
        dest.writeString(DataSerializer.getJsonConverter().toJson(location));
        dest.writeParcelable(tariffInfoBox, flags);
    }

    public static final Parcelable.Creator<ExternalLink> CREATOR = new Parcelable.Creator<ExternalLink>() {
        @Override
        public ExternalLink createFromParcel(Parcel in) {
            return new ExternalLink(in);
        }

        @Override
        public ExternalLink[] newArray(int size) {
            return new ExternalLink[size];
        }
    };
}
