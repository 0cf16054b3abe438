package toolbox.swing.editors;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for an enum property: the tags are the constants' names.
 */
public class EnumPropertyEditor<E extends Enum<E>> extends PropertyEditorSupport
{
	private final Class<E> type;

	//============================================================================ EnumPropertyEditor
	public EnumPropertyEditor( Class<E> type )
	{
		this.type = type;
	}

	//============================================================================ getTags
	public String[] getTags()
	{
		E[] constants = type.getEnumConstants();
		String[] tags = new String[constants.length];

		for( int i = 0; i<constants.length; i++ )
		{
			tags[i] = constants[i].name();
		}
		return tags;
	}

	//============================================================================ getAsText
	public String getAsText()
	{
		E value = type.cast( getValue() );

		return value == null ? null : value.name();
	}

	//============================================================================ setAsText
	public void setAsText( String s ) throws IllegalArgumentException
	{
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant.
		setValue( Enum.valueOf( type, s ));
	}

	//============================================================================ getJavaInitializationString
	public String getJavaInitializationString()
	{
		E value = type.cast( getValue() );

		return value == null ? "null" : type.getCanonicalName() + "." + value.name();
	}
}
