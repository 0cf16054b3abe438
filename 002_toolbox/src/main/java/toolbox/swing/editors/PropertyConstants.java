/*
 * Groups four small enums, each paired with a property editor subclass whose only work is to pass
 * that enum's class to the EnumPropertyEditor superclass constructor.
 */
package toolbox.swing.editors;

public class PropertyConstants
{
	//============================================================== Direction
	public enum Direction
	{
		/**
		 * The trailing comments give the arrow direction each constant stands for.
		 */
		LEFT_TO_RIGHT,   // right arrow
		TOP_DOWN,        // down arrow
		DIAGONAL_TOP_DOWN,   // down-right arrow
		DIAGONAL_BOTTOM_UP   // up-right arrow
	}
	public static class DirectionPropertyEditor extends EnumPropertyEditor<Direction>
	{
		public DirectionPropertyEditor()
		{
			super( Direction.class );
		}
	}

	//============================================================== PanelType
	public enum PanelType
	{
		GRADIENT,
		IMAGE
	}
	public static class PanelTypePropertyEditor extends EnumPropertyEditor<PanelType>
	{
		public PanelTypePropertyEditor()
		{
			super( PanelType.class );
		}
	}

	//============================================================== VerticalAlignment
	public enum VerticalAlignment
	{
		TOP,   
		/**
		 * This CENTER is separate from HorizontalAlignment.CENTER; the two belong to different
		 * enum types and are never equal.
		 */
		CENTER,     
		BOTTOM
	}
	public static class VerticalAlignmentPropertyEditor extends EnumPropertyEditor<VerticalAlignment>
	{
		public VerticalAlignmentPropertyEditor()
		{
			super( VerticalAlignment.class );
		}
	}

	//============================================================== HorizontalAlignment
	public enum HorizontalAlignment
	{
		LEFT,   
		CENTER,   
		RIGHT
	}
	public static class HorizontalAlignmentPropertyEditor extends EnumPropertyEditor<HorizontalAlignment>
	{
		public HorizontalAlignmentPropertyEditor()
		{
			super( HorizontalAlignment.class );
		}
	}
}
