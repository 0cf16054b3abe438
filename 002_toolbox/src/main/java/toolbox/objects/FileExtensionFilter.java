package toolbox.objects;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one extension, in any case.
 */
public class FileExtensionFilter extends FileFilter
{
	private String extension;						// Extension without the dot
	private String description;						// Text shown in the chooser

	/**
	 * An empty description is made from the extension, so "GCT" gives "GCT files (*.gct)".
	 */
	public FileExtensionFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description.isEmpty()
				? extension + " files (*." + extension.toLowerCase() + ")"
				: description;
	}

	@Override
	public boolean accept(File file)
	{
		return file.isDirectory()
				|| file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
