// Stand-in for ConvenientBanner's holder factory (pre-2.1 API: createHolder() takes no arguments).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
