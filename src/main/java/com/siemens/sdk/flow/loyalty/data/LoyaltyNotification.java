package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * A notification text of a loyalty campaign.
 */
@SuppressWarnings("serial")
public class LoyaltyNotification implements Serializable {

	private Integer id;
	private String message;
}
