// Stand-in for the MSA OAID SDK's IdSupplier (the SDK is not served).
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
