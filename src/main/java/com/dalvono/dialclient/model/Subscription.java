package com.dalvono.dialclient.model;

/**
 * A VOD search result (ResponseParser.parseMediaItems): the start date holds its id, the end date
 * its title, the renewal date its image, the billing cycle its rating, the trial end its cost,
 * the payment method its folder, the currency its parental flag and the plan its main item id.
 */
public class Subscription {

	private String startDate;
	private String endDate;
	private String renewDate;
	private String billingCycle;
	private String trialEnd;
	private String paymentMethod;
	private String currency;
	private String plan;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRenewDate() {
		return renewDate;
	}

	public void setRenewDate(String renewDate) {
		this.renewDate = renewDate;
	}

	public String getBillingCycle() {
		return billingCycle;
	}

	public void setBillingCycle(String billingCycle) {
		this.billingCycle = billingCycle;
	}

	public void setTrialEnd(String trialEnd) {
		this.trialEnd = trialEnd;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}
}
