/*
 * Serializable holder of an event type id and name, without accessors.
 */
package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class LoyaltyEventType implements Serializable {

	private Integer id;
	private String name;
}
