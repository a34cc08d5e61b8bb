/*
 * Holds the inputs for a type 0 encode: public content, optional hidden data, image size and
 * margin; only the first constructor sets version.
 */
package com.taobao.ma.encode.InputParameters;

public class Gen0InputParameters extends MaEncodeInputParameters {
	private static final int MAX_MARGIN = 20;
	
	public String hiddenData;
	public int margin;
	
	public Gen0InputParameters(int _qrSize, int _margin, String content, int _version){
		type = 0;
		publicData = content;
		qrSize = _qrSize;
		margin = _margin;
		version = _version;
	}
	
	public Gen0InputParameters(int _qrSize, String content){
		type = 0;
		publicData = content;
		qrSize = _qrSize;
		margin = 0;
	}
	
	public Gen0InputParameters(int _qrSize, String content, String _hidden){
		type = 0;
		hiddenData = _hidden;
		publicData = content;
		qrSize = _qrSize;
		margin = 0;
	}
	
	/**
	 * Finds the smallest margin from 0 to 20 for which qrSize divides evenly by the module width
	 * 17+4*version plus two margins, and returns -1 if none fits. For example, version 1 with size
	 * 25: 25%21 and 25%23 fail, 25%25 is 0, so the result is 2.
	 */
	private int calcMargin(int version, int _qrSize) {
		int __dim = 17 + 4 * version;
		// qrsize 倍数模
		int i = _qrSize / __dim;
		int mod = _qrSize % __dim;
		if (mod == 0) {
			return 0;
		}
		for (int __margin = 0; __margin <= MAX_MARGIN; __margin++) {
			int _mod = _qrSize % (2*__margin + __dim);
			if (_mod == 0) {
				return __margin;
			}
		}
		return -1;
	}
	
	@Override
	public boolean isLegal(){
		return super.isLegal();
	}
}
