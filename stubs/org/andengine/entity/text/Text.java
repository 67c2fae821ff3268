// Stand-in for AndEngine GLES2 (not rebuilt): a text (x, y = top-left corner). Its size comes from
// the font's size and the text: 0.6 x size per character of the widest line, one size per line.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		int widest = 0;
		for(final String line : lines) {
			widest = Math.max(widest, line.length());
		}
		this.mWidth = 0.6f * this.mFont.getSize() * widest;
		this.mHeight = this.mFont.getSize() * lines.length;
	}
}
