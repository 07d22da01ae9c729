/*
 * Converts a LegFareRules into a LegFareRulesItem. The airport codes are passed through unchanged,
 * and each FareRule becomes a FareRuleItem holding its title and paragraph, in the same order.
 */
package app.mapping;

import app.farerules.FareRule;
import app.farerules.LegFareRules;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ResultMapper {
    public static final LegFareRulesItem convert(LegFareRules value) {
        return convertImpl(value);
    }

    private static final LegFareRulesItem convertImpl(LegFareRules value) {
        List<String> airportIataCodes = value.getAirportIataCodes();
        List<FareRule> fareRules = value.getFareRules();
        // Pre-sizes the list to the number of fare rules; 10 is used only when that size is not
        // known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fareRules, 10));
        for (FareRule fareRule : fareRules) {
            arrayList.add(new FareRuleItem(fareRule.getTitle(), fareRule.getParagraph()));
        }
        return new LegFareRulesItem(airportIataCodes, arrayList);
    }
}
