/*
 * Describes a transport product through its codes, category, icon, line and journey numbers,
 * names, operator, int product class and statistics. As a MessageProvider, it exposes messages by
 * index and count. The abstract modifiers on these interface members are implicit anyway.
 */
package de.talnolor.data;

import haf.Message;
import haf.MessageProvider;
import haf.Operator;
import haf.ProductIcon;
import haf.ProductStatistics;

public abstract interface Product
        extends MessageProvider
{
    public abstract String getAdminCode();

    public abstract String getCategory();

    public abstract ProductIcon getIcon();

    public abstract String getId();

    public abstract String getJourneyNumber();

    public abstract String getLineId();

    public abstract String getLineNumber();

    /**
     * These overrides repeat the MessageProvider accessors and change neither their signatures nor
     * their contract.
     */
    @Override
    public abstract Message getMessage(int paramInt);

    @Override
    public abstract int getMessageCount();

    public abstract String getName();

    public abstract Operator getOperator();

    public abstract int getProductClass();

    public abstract String getShortName();

    public abstract ProductStatistics getStatistics();
}
