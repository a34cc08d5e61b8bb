// Stand-in for the MSA OAID SDK's IIdentifierListener (the SDK is not served).
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
