/*
 * Groups message classes for category screens. Three carry no data and are told apart only by
 * their type, and two carry the fields their constructors set.
 */
package com.zalteria.mommypocket.views.responses;

import com.zalteria.model.rest.bean.CategoryDTO;

public class CategoryViewResponse {

	public static class CategoryManageResponse {
	}

	public static class AddCategoryResponse {
	}

	public static class CategoryKindleSyncResponse {
	}

	public static class CategoryEditResponse {
		public int type;
		public int position;
		public CategoryDTO category;

		public CategoryEditResponse(int type, int position, CategoryDTO category) {
			super();
			this.type = type;
			this.position = position;
			this.category = category;
		}
	}

	public static class MarkAddCategoryCollectResponse {
		public String markId;
		public String item_url;

		/**
		 * Both arguments are Strings and arrive in the reverse of field order, so swapped
		 * arguments still compile.
		 */
		public MarkAddCategoryCollectResponse(String item_url, String markId) {
			this.item_url = item_url;
			this.markId = markId;
		}
	}
}
