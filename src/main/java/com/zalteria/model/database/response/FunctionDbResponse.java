package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.Function;

import java.util.List;

/**
 * Results of the function db source, posted on the data bus.
 */
public class FunctionDbResponse {

    public static class AllFunctionListResponse {
        public List<Function> functionList;

        public AllFunctionListResponse(List<Function> functionList) {
            this.functionList = functionList;
        }
    }
}
