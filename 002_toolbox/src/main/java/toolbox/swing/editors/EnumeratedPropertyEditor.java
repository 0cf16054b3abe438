/*
 * Edits an integer property whose value is an index into a fixed list of text tags. The
 * constructor copies the tags in order, getAsText maps the stored Integer to its tag, and
 * setAsText maps a tag back to its index.
 */
package toolbox.swing.editors;

import java.beans.PropertyEditorSupport;
import java.util.ArrayList;

/**
 * Property editor for a enumerated integer property.
 */
public class EnumeratedPropertyEditor extends PropertyEditorSupport
{
	private ArrayList<String> valueList = new ArrayList<String>();

	//============================================================================ EnumeratedPropertyEditor
	public EnumeratedPropertyEditor( String[] tags )
	{
		for( int i = 0; i<tags.length; i++ )
		{
			valueList.add( tags[i] );
		}
	}

	//============================================================================ getTags
	public String[] getTags()
	{
		String[] tags = new String[valueList.size()];

		// The array is allocated at the list's size, so the list fills it and a new array comes
		// back on each call.
		return valueList.toArray( tags );
	}

	//============================================================================ getAsText
	public String getAsText()
	{
		// With tags {"A", "B"}, a value of 1 gives "B". A null value fails when it is unboxed, and
		// an index outside the list throws IndexOutOfBoundsException.
		return valueList.get( (Integer)getValue() );
	}

	//============================================================================ setAsText
	public void setAsText( String s ) throws IllegalArgumentException
	{
		// Text that is not a tag is rejected, as the PropertyEditor contract asks.
		int value = valueList.indexOf( s );

		if( value < 0 )
		{
			throw new IllegalArgumentException( "Not a tag: " + s );
		}
		setValue( value );
	}

	//============================================================================ getJavaInitializationString
	public String getJavaInitializationString()
	{
		// Emits the index as source text; for example, a value of 2 yields "2".
		return "" + (Integer)getValue();
	}

	//============================================================================ supportsCustomEditor
	public boolean supportsCustomEditor()
	{
		return false;
	}
}
