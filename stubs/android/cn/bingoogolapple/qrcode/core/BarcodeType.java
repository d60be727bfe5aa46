/* Stand-in for BGAQRCode's barcode kinds (cn.bingoogolapple.qrcode.core): not the real library. */
package cn.bingoogolapple.qrcode.core;

/**
 * The library's enum has more kinds, such as ALL and QR_CODE.
 */
public enum BarcodeType {
    TWO_DIMENSION
}
