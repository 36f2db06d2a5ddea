package com.talbemex.dms.resolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product information parsed from resolved content.
 */
public class ProductDetail {

    private final List<ProductQuantity> quantities = new ArrayList<ProductQuantity>();
    private boolean certified = false;
    private String brand;
    private String brandOwner;
    private String productName;
    private String subBrand;
    private String description;
    private String color;
    private String flavor;
    private String scent;
    private String size;
    private String imageUrl;

    ProductDetail(JSONObject jObj) {

        try {
            certified = jObj.getBoolean("IsCertified");
        } catch (JSONException ignored) {
        }

        brand = readString(jObj, "Brand");
        brandOwner = readString(jObj, "BrandOwner");
        productName = readString(jObj, "ProductName");
        subBrand = readString(jObj, "SubBrand");
        description = readString(jObj, "Description");
        color = readString(jObj, "Color");
        flavor = readString(jObj, "Flavor");
        scent = readString(jObj, "Scent");
        size = readString(jObj, "Size");
        imageUrl = readString(jObj, "ImageUrl");

        try {
            JSONArray jArr = jObj.getJSONArray("Quantities");
            for (int i = 0; i < jArr.length(); i++) {
                ProductQuantity quant = null;
                try {
                    quant = new ProductQuantity(jArr.getJSONObject(i));
                } catch (JSONException ignored) {
                }
                if (quant != null)
                    quantities.add(quant);
            }
        } catch (JSONException ignored) {
        }
    }

    private String readString(JSONObject jObj, String key) {
        String result = null;
        try {
            result = jObj.getString(key);
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * Get branding information associated with this product.
     *
     * @return the branding information associated with this product.
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Get the brand owner information associated with this product.
     *
     * @return the brand owner information associated with this product.
     */
    public String getBrandOwner() {
        return brandOwner;
    }

    /**
     * Get the color associated with this product.
     *
     * @return the color associated with this product.
     */
    public String getColor() {
        return color;
    }

    /**
     * Get the description associated with this product.
     *
     * @return the description associated with this product.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get information on the flavor of this product.
     *
     * @return The flavor information of this product.
     */
    public String getFlavor() {
        return flavor;
    }

    /**
     * Get the url of an image associated with this product.
     *
     * @return The url of an image associated with this product.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get the product name associated with this product.
     *
     * @return the product name associated with this product.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Get the quantity of the product.  Multiple quantities may be included.
     *
     * @return a list of product quantities.
     */
    public List<ProductQuantity> getQuantityList() {
        return quantities;
    }

    /**
     * Get the scent information of this product.
     *
     * @return the scent information of this product.
     */
    public String getScent() {
        return scent;
    }

    /**
     * Get the size of this product.
     *
     * @return the size of this product.
     */
    public String getSize() {
        return size;
    }

    /**
     * Get the sub-brand of this product.
     *
     * @return the sub-brand of this product.
     */
    public String getSubBrand() {
        return subBrand;
    }

    /**
     * Returns true if the product is marked as certified.
     *
     * @return true if the product is marked as certified.
     */
    public boolean isCertified() {
        return certified;
    }

    /**
     * Product Quantities
     */
    public class ProductQuantity {
        public String mValue;
        public String mUnit;

        public ProductQuantity(String value, String units) {
            mValue = value;
            mUnit = units;
        }

        ProductQuantity(JSONObject jObj) throws JSONException {
            mValue = jObj.getString("Value");
            mUnit = jObj.getString("Unit");
        }
    }
}
