/*
 * Builds a one-line summary of product-related options. The constructor sorts labels into an
 * enabled list and a disabled list, and getOptionsDescription turns those lists into text. It
 * handles a boolean element, a products filter and a group. A group recurses through
 * OptionDescriptionProviderFactory: it merges the lists of products children and keeps the
 * finished text of any other child as an extra description. isDefault walks the same definition
 * tree to decide whether the lists are shown, and extra descriptions are appended either way.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.data.request.options.model.BoolRequestOption;
import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.TalnolorProductsUtils;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;
import ellazo.ProductFilterResolver;
import ellazo.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Description for a products options group.
 * Shows the selected or the deselected products, whichever description is shorter.
 */
public class ProductsDescriptionProvider implements OptionDescriptionProvider {

    /**
     * When true, the enabled/disabled text is built even if the options still hold their defaults;
     * it is also passed on to each child provider.
     */
    public final boolean forceDescription;
    /**
     * Not read here except to be passed on to child providers created through the factory.
     */
    public final boolean includeHidden;
    /**
     * Labels of enabled products or of boolean options set to true; filled once in the constructor
     * and merged upward from child providers.
     */
    public final ArrayList<String> positiveProducts = new ArrayList<>();
    /**
     * Counterpart of positiveProducts for disabled products and for boolean options set to false.
     */
    public final ArrayList<String> negativeProducts = new ArrayList<>();
    /**
     * Finished descriptions from non-products children, joined after the products text with the
     * options divider.
     */
    public final ArrayList<String> extraDescriptions = new ArrayList<>();
    public final Context context;
    public final TalnolorRequest request;
    public final OptionUiDefinition definition;

    public ProductsDescriptionProvider(
            Context context,
            OptionUiDefinition definition,
            TalnolorRequest request,
            boolean forceDescription,
            boolean includeHidden
    ) {
        this.context = context;
        this.definition = definition;
        this.request = request;
        this.forceDescription = forceDescription;
        this.includeHidden = includeHidden;

        // Only one branch runs, so a definition adds either its own labels or, for a group, those
        // of its children.
        if (definition instanceof OptionUiElement) {
            String optionKey = ((OptionUiElement) definition).getOptionKey();
            // Only boolean options are sorted; an element whose option is missing or of another
            // type adds nothing.
            if (request.getAvailableOptions().get(optionKey) instanceof BoolRequestOption) {
                Boolean value = (Boolean) request.getOption(optionKey);
                // A null value means the option has no value in the request, so neither list gets
                // a label.
                if (value != null) {
                    if (value) {
                        positiveProducts.add(RequestOptionsUtils.getOptionDescriptionLabel(context, definition));
                    } else {
                        negativeProducts.add(RequestOptionsUtils.getOptionDescriptionLabel(context, definition));
                    }
                }
            }
        } else if (definition instanceof OptionUiGroup) {
            for (OptionUiDefinition child : ((OptionUiGroup) definition).getChildren()) {
                OptionDescriptionProvider childProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, child, request, forceDescription, includeHidden);
                // A products child hands over its raw lists so the parent can phrase all labels
                // together; any other provider only contributes its finished text, and empty text
                // is dropped.
                if (childProvider instanceof ProductsDescriptionProvider) {
                    positiveProducts.addAll(((ProductsDescriptionProvider) childProvider).positiveProducts);
                    negativeProducts.addAll(((ProductsDescriptionProvider) childProvider).negativeProducts);
                    extraDescriptions.addAll(((ProductsDescriptionProvider) childProvider).extraDescriptions);
                } else {
                    String description = childProvider.getOptionsDescription();
                    if (!description.isEmpty()) {
                        extraDescriptions.add(description);
                    }
                }
            }
        } else if (definition.getType() == OptionUiDefinition.Type.PRODUCTS) {
            // The filter options come from a different use case depending on whether the request
            // is a RequestParams.
            List<ProductFilterOption> options = ProductFilterResolver.getFilterOptions(context, request instanceof RequestParams ? ProductFilterResolver.ProductFilterUseCase.STB_OPTIONS : ProductFilterResolver.ProductFilterUseCase.TRIP_SEARCH_OPTIONS);
            // build bitmask for current products config
            int productMask = TalnolorProductsUtils.getProductSetAsInt(request.getProducts());
            for (ProductFilterOption option : options) {
                int optionMask = option.valueAsInt();
                // An option counts as enabled only if all of its bits are in the request mask; for
                // example, optionMask 0b0110 against productMask 0b0100 gives 0b0100, which
                // differs, so that option goes to the negative list.
                if ((optionMask & productMask) == optionMask) {
                    // option fully enabled
                    positiveProducts.add(option.getTitle());
                } else {
                    negativeProducts.add(option.getTitle());
                }
            }
        }
    }

    /**
     * Checks the given definition rather than the field so that groups can recurse into children;
     * the answer comes from the request's modified options and products, not from the lists.
     */
    public final boolean isDefault(OptionUiDefinition definition) {
        if (definition instanceof OptionUiElement) {
            String optionKey = ((OptionUiElement) definition).getOptionKey();
            return request.getModifiedOption(optionKey) == null;
        } else if (definition instanceof OptionUiGroup) {
            for (OptionUiDefinition child : ((OptionUiGroup) definition).getChildren()) {
                // Child providers are created again through the factory here; only products
                // children are checked, so a modified option under another provider type does not
                // make the group non-default.
                OptionDescriptionProvider childProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, child, request, forceDescription, includeHidden);
                if (childProvider instanceof ProductsDescriptionProvider) {
                    if (!((ProductsDescriptionProvider) childProvider).isDefault(child)) {
                        return false;
                    }
                }
            }
            return true;
        } else if (definition.getType() == OptionUiDefinition.Type.PRODUCTS) {
            // The request's products string is compared with the default product set after the
            // same utility class converts that set to a string.
            return request.getProducts().equals(TalnolorProductsUtils.getProductSetAsString(request.getDefaultRequestProducts()));
        } else {
            // Any other definition type never counts as modified.
            return true;
        }
    }

    @Override
    public String getOptionsDescription() {
        String result = "";
        // With defaults in place and no forcing, result stays empty and only the extra
        // descriptions are returned.
        if (forceDescription || !isDefault(definition)) {
            if (positiveProducts.isEmpty() && negativeProducts.isEmpty()) {
                // nothing to describe
            } else if (negativeProducts.isEmpty()) {
                // A single enabled label is named; several labels with none disabled use the
                // haf_products_all string instead.
                if (positiveProducts.size() == 1) {
                    result = context.getString(R.string.haf_products_positive, positiveProducts.get(0));
                } else {
                    result = context.getString(R.string.haf_products_all);
                }
            } else if (positiveProducts.isEmpty()) {
                // Mirrors the positive case: one disabled label is named, several use the
                // haf_products_none string.
                if (negativeProducts.size() == 1) {
                    result = context.getString(R.string.haf_products_negative, negativeProducts.get(0));
                } else {
                    result = context.getString(R.string.haf_products_none);
                }
            } else {
                // use the shorter of the positive and the negative list
                StringBuilder result1 = new StringBuilder(context.getString(R.string.haf_products_positive, positiveProducts.get(0)));
                for (int i = 1; i < positiveProducts.size(); i++) {
                    result1.append(", ").append(positiveProducts.get(i));
                }
                StringBuilder result2 = new StringBuilder(context.getString(R.string.haf_products_negative, negativeProducts.get(0)));
                for (int i = 1; i < negativeProducts.size(); i++) {
                    result2.append(", ").append(negativeProducts.get(i));
                }

                // Each list is built as its template plus the remaining labels joined with ", ",
                // for example positives [A] against negatives [B, C]; the shorter string wins, and
                // the strict comparison means equal lengths pick the negative text.
                if (result1.length() < result2.length()) {
                    result = result1.toString();
                } else {
                    result = result2.toString();
                }
            }
        }
        StringBuilder builder = new StringBuilder(result);
        for (String d : extraDescriptions) {
            // The divider goes only between pieces, so there is no leading divider when the
            // products text is empty.
            if (builder.length() > 0) {
                builder.append(context.getString(R.string.haf_options_divider));
            }
            builder.append(d);
        }
        return builder.toString();
    }

}
