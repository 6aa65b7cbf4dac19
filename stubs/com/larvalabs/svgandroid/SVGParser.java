// Stand-in for svg-android's SVGParser, which no registry serves: the parsing is handed on to
// com.caverock:androidsvg.
package com.larvalabs.svgandroid;

import android.content.res.AssetManager;
import android.util.Log;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

public class SVGParser {
	public static SVG getSVGFromAsset(AssetManager assets, String fileName) throws IOException {
		Log.d("SVGParser", "parsing asset " + fileName);
		try {
			return new SVG(com.caverock.androidsvg.SVG.getFromAsset(assets, fileName));
		} catch (SVGParseException e) {
			throw new IOException(fileName, e);
		}
	}
}
