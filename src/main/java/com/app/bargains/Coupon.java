/*
 * Holds one server product record as nine values that are set once in the constructor and never
 * changed. Three of the fields are also exposed through a second getter name, so two different
 * names can return the same value.
 */
package com.app.bargains;

/**
 * A product or coupon as the server lists it. The class is also the drawer's marker for the
 * "Suggestions" mail row; it is never started.
 */
public class Coupon {
    private final String productId;
    /**
     * status and sellerCount are kept as ints, while the price and the ids stay as strings.
     */
    private final int status;
    private final String image;
    private final String name;
    private final String description;
    private final String price;
    private final String feature;
    private final String businessId;
    private final int sellerCount;

    public Coupon(String productId, int status, String image, String name, String description,
            String price, String feature, String businessId, int sellerCount) {
        this.productId = productId;
        this.status = status;
        this.image = image;
        this.name = name;
        this.description = description;
        this.price = price;
        this.feature = feature;
        this.businessId = businessId;
        this.sellerCount = sellerCount;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the same value as getImage, because both getters read the one image field.
     */
    public String getImageData() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, because there is no separate title field.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same value as getDescription, because the subtitle is the description.
     */
    public String getSubtitle() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getFeature() {
        return feature;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getSellerCount() {
        return sellerCount;
    }
}
