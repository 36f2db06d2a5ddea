package com.talbemex.dms.resolver;

import com.talbemex.dis.dialog.DisUtils;
import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.payload.Payload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the completed resolution of a decoded symbology.
 */
public class ResolvedContent {
    private final List<ContentItem> contentItems = new ArrayList<>();
    private ProductDetail productDetail;
    private Payload payload;
    private String rawJson;
    private String correlationKey;

    /**
     * Construct a ResolvedContent object.
     *
     * @param payload The payload used during content resolve.
     * @param json    Resolved content JSON.
     * @throws ResolvedContentException if unable to parse string parameters into correct json structure
     */
    public ResolvedContent(Payload payload, String json) throws ResolvedContentException {
        parseJson(json);
        this.payload = payload;
    }

    private void parseJson(String json) throws ResolvedContentException {
        if (json != null) {
            JSONObject jObj;
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ResolvedContentException("Error parsing JSON");
            }
            String payloadString = jObj.optString("PayloadPath", "");

            // For the remaining 1D barcodes the last path segment is hex-encoded ASCII digits;
            // decode each hex pair back into its digit.

            CpmBase cpmBase = new CpmBase(payloadString);

            if (cpmBase.is1DBarCode() && !cpmBase.isCode39() && !cpmBase.isCode128() &&
                    !cpmBase.isGS1_128() && !cpmBase.isDataBar() && !cpmBase.isCodeITF()) {
                String[] sevenBitArray = payloadString.split("[.]");
                StringBuilder sevenByteString = new StringBuilder();

                for (int o = 0; o < sevenBitArray.length; o++) {
                    if (o == sevenBitArray.length - 1) {
                        String byteString = sevenBitArray[sevenBitArray.length - 1];
                        StringBuilder newNineOfByte = new StringBuilder();
                        for (int u = 0; u < byteString.length(); u += 2) {
                            int unadjusted = Integer.parseInt(byteString.substring(u, u + 2), 16);
                            newNineOfByte.append(Integer.toString(unadjusted - 48));
                        }

                        sevenByteString.append(newNineOfByte.toString());
                    } else {
                        sevenByteString.append(sevenBitArray[o]);
                        sevenByteString.append(".");
                    }
                }
                sevenByteString.toString();
                payloadString = sevenByteString.toString();
            }

            payload = new Payload(payloadString);

            String outcome = jObj.optString("Result", "");
            String path = jObj.optString("PayloadPath", "");
            correlationKey = jObj.optString("ServiceId", "");
            if (DisUtils.isEmptyOrNull(correlationKey)) {
                correlationKey = "";
            }
            rawJson = json;

            JSONArray results = jObj.optJSONArray("Payoffs");
            if (outcome.isEmpty() || results == null || path.isEmpty() || results.length() == 0) {
                //value of json not in expected format for "valid json object" throw exception
                throw new ResolvedContentException("No json or payoffs");
            } else {
                JSONObject payoff;
                for (int i = 0; i < results.length(); i++) {
                    try {
                        payoff = (JSONObject) results.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw new ResolvedContentException("Error getting payoff");
                    }
                    Payload localPayload = payload;
                    ContentItem item = new ContentItem(payoff, localPayload);
                    if (item.getCategory() == ContentItem.Category.SmartLabel) {
                        contentItems.add(0, item);
                    } else {
                        contentItems.add(item);
                    }
                }
            }
            try {
                JSONObject opObj = jObj.getJSONObject("ProductDetails");
                productDetail = new ProductDetail(opObj);
            } catch (JSONException ignored) {
            }
        } // if (json != null)
    }

    /**
     * Get a list of all possible payoffs.
     *
     * @return the list of payoffs, empty if no payoffs are available.
     */
    public List<ContentItem> getContentItems() {
        return contentItems;
    }

    /**
     * Get a subset list of all possible payoffs for a given category.
     *
     * @param category The content category
     * @return the list of payoffs or null if no payoffs are available
     */
    public List<ContentItem> getContentItemsForCategory(ContentItem.Category category) {
        List<ContentItem> result = null;
        for (ContentItem item : contentItems) {
            if (item.getCategory() == category) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(item);
            }
        }
        return result;
    }

    public String getCorrelationKey() {
        return correlationKey;
    }

    /**
     * Indicates of a Product Detail object is available.
     *
     * @return true if a Product Detail object is available
     */
    public boolean getIsProductDetailAvailable() {
        return productDetail != null;
    }

    /**
     * The payload that was used to resolve the content.
     *
     * @return The payload object
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * Get information about the product associated with this resolved content.
     *
     * @return The ProductDetail about the product associated with this resolved content.
     */
    public ProductDetail getProductDetail() {
        return productDetail;
    }

    /**
     * Get the raw JSON string of the resolved content.
     * Will be null if no JSON was supplied.
     *
     * @return The full JSON string
     */
    public String getRawJson() {
        return rawJson;
    }

    /**
     * Construct a ResolvedContent object.
     *
     * @param json Resolved content JSON.
     * @throws ResolvedContentException if unable to parse string parameters into correct json structure
     */
    public ResolvedContent(String json) throws ResolvedContentException {
        parseJson(json);
    }

    /**
     * Construct a ResolvedContent object.
     *
     * @param payload      The payload used during content resolve.
     * @param title        Title of the payload.
     * @param subTitle     Sub title of the payload.
     * @param thumbnailUrl Thumbnail URL of the payload.
     * @param contentUrl   Content URL of the payload.
     */
    public ResolvedContent(Payload payload, String title, String subTitle, String thumbnailUrl, String contentUrl) {
        this.payload = payload;
        ContentItem item = new ContentItem(title, subTitle, thumbnailUrl, contentUrl, payload);
        contentItems.add(item);
    }

    /**
     * Construct a ResolvedContent object with payload information
     *
     * @param payload      The payload used during content resolve.
     * @param title        Title of the payload.
     * @param subTitle     Sub title of the payload.
     * @param thumbnailUrl Thumbnail URL of the payload.
     * @param contentUrl   Content URL of the payload.
     * @param correlation  Correlation key
     * @param synthesized  Indicated whether or not the results were synthesized by the SDK
     */
    public ResolvedContent(Payload payload, String title, String subTitle, String thumbnailUrl, String contentUrl, String correlation, boolean synthesized) {
        this.payload = payload;
        this.correlationKey = correlation;
        ContentItem item = new ContentItem(title, subTitle, thumbnailUrl, contentUrl, synthesized, payload);
        contentItems.add(item);
    }
}
