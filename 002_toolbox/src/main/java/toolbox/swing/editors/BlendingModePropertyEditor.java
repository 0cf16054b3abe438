/*
 * Binds the generic enum property editor to the SwingX BlendComposite.BlendingMode enum by handing
 * that enum's class object to the superclass.
 */
package toolbox.swing.editors;

import org.jdesktop.swingx.graphics.BlendComposite;

/**
 * Property editor for enumerated BlendingMode values.
 */
public final class BlendingModePropertyEditor extends EnumPropertyEditor<BlendComposite.BlendingMode>
{
	//==================================================================== BlendingModePropertyEditor
	/**
	 * ctor
	 */
	public BlendingModePropertyEditor()
	{
		super( BlendComposite.BlendingMode.class );
	}
}
