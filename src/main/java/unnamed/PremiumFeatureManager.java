/*
 * Tracks billing SKUs, their SkuDetails and Purchases by PlanType, and the premium features those
 * purchases unlock. The constructor builds a SKU-to-plan map from the Product list, and findPlan
 * extends it lazily by prefix match. Each added purchase activates its plan's features and writes
 * each one as a boolean into DataMap under "premium_feature_" plus the feature name.
 * isFeatureEnabled answers from those stored flags until loadFeatures is called, then from memory.
 * loadFeatures also writes the in-memory set back over every stored flag, so purchases should be
 * added before it runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.velvitra.datamap.provider.DataMap;
import com.velvitra.vpn.common.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PremiumFeatureManager {
    private Map<PlanType, String> skuByPlan = new HashMap<>();
    /**
     * Filled by the constructor and also caches every prefix match that findPlan makes.
     */
    private Map<String, PlanType> planBySku = new HashMap<>();
    private Map<PlanType, SkuDetails> skuDetailsByPlan = new HashMap<>();
    private Map<PlanType, Purchase> purchaseByPlan = new HashMap<>();
    /**
     * Features granted by purchases added since the last clearPurchases.
     */
    private Set<Feature> activeFeatures = new HashSet<>();
    private Context context;
    /**
     * Once true, stored flags are no longer read by isFeatureEnabled.
     */
    private boolean featuresLoaded = false;

    PremiumFeatureManager(Context context) {
        this.context = context;
        for (Product sku : Product.all()) {
            String skuCode = sku.getSku();
            // SKUs whose code matches no plan prefix are left out of both maps.
            PlanType planType = findPlan(skuCode);
            if (planType != null) {
                skuByPlan.put(planType, skuCode);
                planBySku.put(skuCode, planType);
            }
        }
    }

    public boolean isFeatureEnabled(Feature feature) {
        if (featuresLoaded)
            return activeFeatures.contains(feature);
        else
            return readFeatureFlag(feature);
    }

    public List<String> getSkus() {
        return Product.allSkus();
    }

    public SkuDetails getSkuDetails(PlanType planType) {
        return skuDetailsByPlan.get(planType);
    }

    /**
     * Every feature is written, so any feature not in activeFeatures is stored as false; with no
     * purchases added, all flags become false.
     */
    public void loadFeatures() {
        featuresLoaded = true;
        for (Feature feature : Feature.values()) {
            setFeatureFlag(feature, activeFeatures.contains(feature));
        }
    }

    public SkuDetails getSkuDetailsFor(Purchase purchase) {
        // If purchase.h() maps to no plan, the outer lookup gets a null key and returns null.
        return skuDetailsByPlan.get(planBySku.get(purchase.h()));
    }

    /**
     * Stored flags and featuresLoaded are left as they are.
     */
    void clearPurchases() {
        purchaseByPlan.clear();
        activeFeatures.clear();
    }

    public Purchase getPurchase(PlanType planType) {
        return purchaseByPlan.get(planType);
    }

    private boolean readFeatureFlag(Feature feature) {
        return DataMap.getBoolean(context, "premium_feature_" + feature.name(), false);
    }

    public List<Purchase> getPurchases() {
        return new ArrayList<>(purchaseByPlan.values());
    }

    /**
     * Uses only planBySku with no prefix fallback, so details for a SKU that findPlan has not seen
     * are dropped; a later detail for the same plan replaces the earlier one.
     */
    public void addSkuDetails(SkuDetails skuDetails) {
        PlanType plan = planBySku.get(skuDetails.d());
        if (plan != null) {
            skuDetailsByPlan.put(plan, skuDetails);
        }
    }

    /**
     * Only one purchase is kept per plan, and each feature flag is persisted at once.
     */
    void addPurchase(Purchase purchase) {
        PlanType plan = findPlan(purchase.h());
        if (plan != null) {
            purchaseByPlan.put(plan, purchase);
            for (Feature feature : plan.features) {
                activeFeatures.add(feature);
                setFeatureFlag(feature, true);
            }
        }
    }

    /**
     * Returns null for a null or empty SKU. Otherwise it tries the cache, then the first PlanType
     * in declaration order whose skuPrefix starts the SKU; for example, prefix "abc" matches
     * "abc_1", and that match is cached.
     */
    public PlanType findPlan(String sku) {
        if (TextUtils.isEmpty(sku))
            return null;
        PlanType plan = planBySku.get(sku);
        if (plan != null)
            return plan;

        for (PlanType planType : PlanType.values()) {
            if (sku.startsWith(planType.skuPrefix)) {
                planBySku.put(sku, planType);
                return planType;
            }
        }
        return null;
    }

    /**
     * A null list is ignored.
     */
    void addSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                addSkuDetails(details);
            }
        }
    }

    /**
     * Returns the first purchase found in PlanType declaration order that is not for the given
     * plan, or null if there is none.
     */
    public Purchase getPurchaseOtherThan(PlanType planType) {
        for (PlanType type : PlanType.values()) {
            if (type != planType) {
                Purchase purchase = getPurchase(type);
                if (purchase != null)
                    return purchase;
            }
        }
        return null;
    }

    private void setFeatureFlag(Feature feature, boolean enable) {
        DataMap.putBoolean(context, "premium_feature_" + feature.name(), enable);
    }
}
