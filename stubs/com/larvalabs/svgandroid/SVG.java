// Stand-in for svg-android's SVG, which no registry serves: com.caverock:androidsvg renders the
// parsed document.
package com.larvalabs.svgandroid;

import android.graphics.drawable.PictureDrawable;

public class SVG {
	private final com.caverock.androidsvg.SVG document;

	SVG(com.caverock.androidsvg.SVG document) {
		this.document = document;
	}

	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(document.renderToPicture());
	}
}
