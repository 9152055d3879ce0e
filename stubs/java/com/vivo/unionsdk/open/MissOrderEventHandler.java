package com.vivo.unionsdk.open;

import java.util.List;

/** Stand-in for the vivo pay missed-order handler type (not vivo's code). */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
