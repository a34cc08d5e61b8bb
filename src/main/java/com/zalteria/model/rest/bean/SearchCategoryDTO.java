/*
 * Declares no fields; MeiwuRestResponse.SearchCategoryListResponse carries a list of these.
 */
package com.zalteria.model.rest.bean;

public class SearchCategoryDTO {
}
