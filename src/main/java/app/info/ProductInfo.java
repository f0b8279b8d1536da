/*
 * Contract that supplies a product identifier and a product name as strings.
 */
package app.info;

public interface ProductInfo {
    String getProductId();

    String getProductName();
}
