/*
 * Implements the JFreeChart CategoryDataset interface without holding any data: every key lookup,
 * count, value, listener and group method throws UnsupportedOperationException, so a chart or
 * other caller that uses an instance fails on its first call.
 */
package toolbox.objects;

import java.util.List;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.general.DatasetGroup;

public class NormalizedDataset implements CategoryDataset
{
	/**
	 * Row keys, indices and counts all throw rather than report an empty dataset, so even a
	 * zero-row query gets the exception.
	 */
	@Override
	public Comparable getRowKey(int index)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getRowIndex(Comparable key)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List getRowKeys()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Comparable getColumnKey(int index)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getColumnIndex(Comparable key)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List getColumnKeys()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Both value lookups, by key pair and by index pair, throw instead of returning null for a
	 * missing cell.
	 */
	@Override
	public Number getValue(Comparable rowKey, Comparable columnKey)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getRowCount()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getColumnCount()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Number getValue(int row, int column)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Listener registration and removal also throw, so any code that attaches a
	 * DatasetChangeListener to this object gets the exception.
	 */
	@Override
	public void addChangeListener(DatasetChangeListener listener)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeChangeListener(DatasetChangeListener listener)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public DatasetGroup getGroup()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setGroup(DatasetGroup group)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
