/*
 * Holds one loyalty voucher type as a bean whose fields are mostly nullable wrappers, with a
 * nested VoucherType that describes its configuration. The configuration arrives as JSON text in
 * voucherType. getVoucherTypeO() parses that text once through the shared Gson from Utils and
 * caches the result, and setVoucherType() drops the cache so the text and the parsed object stay
 * in step. The redeem adapter reads getVoucherTypeO().getUseCase() together with getVoucherValue()
 * to work out what a voucher is worth.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

/**
 * Serializable; the cached VoucherType is transient and is parsed again from voucherType after an
 * instance is deserialized.
 */
public class LoyaltyVoucherType implements Serializable{

    private Integer codeLength;
    private String description;
    private int id;
    private String imageRef;
    private String name;
    /**
     * Public and read directly, since this class has no accessor for feedbackForm.
     */
    public String feedbackForm;
    public Integer feedbackNotificationDelay;
    private boolean personalized;
    private Integer productRef;
    private String redeemConditions;
    private Integer redeemCount;
    private boolean reusable;
    private LoyaltySponsor sponsorRef;
    private Integer status;
    private Date validFrom;
    private Date validTill;
    private Integer validityDuration;
    private Integer voucherSource;
    /**
     * JSON text of the configuration and the only source for the cached voucherTypeO.
     */
    private String voucherType;
    private String voucherTypeS;
    /**
     * The redeem adapter reads this as a fixed money amount when the use case is 2 and as a
     * percentage of the price when the use case is 3.
     */
    private BigDecimal voucherValue;
    /**
     * Lazily built from voucherType by getVoucherTypeO(); setVoucherType() clears it so the next
     * call parses the new string.
     */
    private transient VoucherType voucherTypeO;

    public Integer getCodeLength() {
        return codeLength;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getName() {
        return name;
    }

    /**
     * The feedback notification delay in minutes, 0 when feedbackNotificationDelay is null.
     */
    public int getNotificationDelay() { return feedbackNotificationDelay == null ? 0 : feedbackNotificationDelay;}

    public Integer getProductRef() {
        return productRef;
    }

    public String getRedeemConditions() {
        return redeemConditions;
    }

    public Integer getRedeemCount() {
        return redeemCount;
    }

    public LoyaltySponsor getSponsorRef() {
        return sponsorRef;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public Integer getValidityDuration() {
        return validityDuration;
    }

    public Integer getVoucherSource() {
        return voucherSource;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Parses on the first call and returns the cached object after that. If voucherType is null or
     * parses to null, nothing is cached, so each call parses again. A malformed string makes Gson
     * throw on every call.
     */
    public VoucherType getVoucherTypeO() {
        if(voucherTypeO==null) {
            String voucherType = this.voucherType;
            voucherTypeO = (VoucherType) Utils.getInstance().getGson().fromJson(voucherType, VoucherType.class);
        }
        return voucherTypeO;
    }

    public BigDecimal getVoucherValue() {
        return voucherValue;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isReusable() {
        return reusable;
    }

    public void setCodeLength(Integer codeLength) {
        this.codeLength = codeLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void setProductRef(Integer productRef) {
        this.productRef = productRef;
    }

    public void setRedeemConditions(String redeemConditions) {
        this.redeemConditions = redeemConditions;
    }

    public void setRedeemCount(Integer redeemCount) {
        this.redeemCount = redeemCount;
    }

    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    public void setSponsorRef(LoyaltySponsor sponsorRef) {
        this.sponsorRef = sponsorRef;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }

    public void setValidityDuration(Integer validityDuration) {
        this.validityDuration = validityDuration;
    }

    public void setVoucherSource(Integer voucherSource) {
        this.voucherSource = voucherSource;
    }

    /**
     * Any change to the JSON must go through this setter, because assigning the field any other
     * way would leave a stale cached VoucherType.
     */
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
        this.voucherTypeO = null;
    }

    public void setVoucherValue(BigDecimal voucherValue) {
        this.voucherValue = voucherValue;
    }

    /**
     * Inner class that getVoucherTypeO() fills from the voucherType JSON; its setters let it be
     * built by hand as well.
     */
    public class VoucherType {
        String appName;
        String configName;
        String configTitle;
        int configType;
        int id;
        int maxVouchers;
        JSONObject parameters;
        /**
         * Boxed, so it stays null when the JSON leaves it out, whereas the int fields fall back to
         * 0.
         */
        Boolean personalized;
        int status;
        /**
         * Only the values 2 and 3 give a voucher a value in the redeem adapter; any other value
         * adds nothing to its total.
         */
        int useCase;

        public String getAppName() {
            return appName;
        }

        public String getConfigName() {
            return configName;
        }

        public String getConfigTitle() {
            return configTitle;
        }

        public int getConfigType() {
            return configType;
        }

        public int getId() {
            return id;
        }

        public int getMaxVouchers() {
            return maxVouchers;
        }

        public JSONObject getParameters() {
            return parameters;
        }

        public Boolean getPersonalized() {
            return personalized;
        }

        public int getStatus() {
            return status;
        }

        public int getUseCase() {
            return useCase;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public void setConfigTitle(String configTitle) {
            this.configTitle = configTitle;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxVouchers(int maxVouchers) {
            this.maxVouchers = maxVouchers;
        }

        public void setParameters(JSONObject parameters) {
            this.parameters = parameters;
        }

        public void setPersonalized(Boolean personalized) {
            this.personalized = personalized;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseCase(int useCase) {
            this.useCase = useCase;
        }
    }
}
