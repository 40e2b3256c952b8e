package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * The kind of event that counts for a loyalty campaign.
 */
@SuppressWarnings("serial")
public class LoyaltyEventType implements Serializable {

	private Integer id;
	private String name;
}
