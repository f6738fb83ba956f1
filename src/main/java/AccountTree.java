/*
 * Shows a lazily loaded chart of accounts as a tree and acts as its own drop target for moving
 * accounts. Each node's user object is an AccountPacket, and a node's full account value is the
 * concatenation of the packet values on its path below the hidden root. Unexpanded nodes carry one
 * empty placeholder child so they show an expand handle, and treeWillExpand and reloadNode replace
 * it with children fetched from the data source for that concatenated value. During a drag,
 * draggingStarted disables the rows that may not take the drop, dragOver highlights the hovered
 * row, and drop hands the target chain to the chart and then re-enables the visible rows.
 */
import java.awt.Component;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class AccountTree extends JTree implements DropTargetListener
{
	private AccountDataSource				dataSource;
    private DefaultMutableTreeNode			root;
    private AccountChartController			chart;

    /**
     * Row currently drawn with the dragging highlight; recoverLastNodeState clears the highlight
     * and sets this back to null.
     */
    private TreePath						lastDraggedOverPath;
    /**
     * Drop target kept across drag events: dragOver sets it to the row under the pointer, or to
     * null over empty space, and dragExit keeps the last highlighted row.
     */
    private TreePath						preservedPath;
    /**
     * Reused on every drop: cleared, then filled with the packets from the top level down to the
     * drop row.
     */
    private TossingVector       targetPackets;
    
   /**
    * Returns one shared AccountCell for every row, restyled from that row's packet on each call.
    */
   private static class CellRenderer implements TreeCellRenderer
    {
        private AccountCell renderer;

        CellRenderer()
        {
            renderer = new AccountCell();
            renderer.setOpaque(true);
        }

        public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus)
        {
            renderer.setSelected(sel);
            // Placeholder children hold no packet, so for them only the selection state is
            // applied.
            AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)value).getUserObject();
            if (packet != null)
            {
                renderer.setContent(packet.getValue(), packet.getDescription(), false);
                if (packet.isDragging())
                {
                	renderer.setOpenIcon(true);

				}
				// Rows disabled by draggingStarted are drawn disabled until recoverNormalState
				// enables them again.
				renderer.setEnabled(packet.isEnabled());
            }
            return renderer;
       }
    }

    public AccountTree(AccountChartController chart, boolean shouldLoad)
    {
        // JTree builds a DefaultTreeModel around this empty node, which becomes the hidden root
        // read back below.
        super(new DefaultMutableTreeNode());

		this.chart = chart;
        setOpaque(true);
        setBackground(SystemColor.control);
        root = (DefaultMutableTreeNode)getModel().getRoot();
        dataSource = chart.getDataSource();

   		// Registers the tree as a drop target with itself as the listener, so the drag methods
   		// below receive its events.
   		new DropTarget(this, this);
		targetPackets = new TossingVector();

    	if (shouldLoad)
    	{
			// A null value asks the data source for the top-level accounts.
			Vector accountData = dataSource.getAccountData(null, false);
			int rows = accountData.size();
			for (int i = 0; i < rows; i++)
			{
				AccountPacket packet = (AccountPacket) accountData.elementAt(i);
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(packet);
				// The placeholder child gives the node an expand handle. Unlike reloadNode, every
				// packet is added here, prefix or not.
				child.add(new DefaultMutableTreeNode());
				root.add(child);
			}
			// the tree laid out its rows when its empty root was set; it must learn of the new children
			((DefaultTreeModel) getModel()).reload();
    	}

		setCellRenderer(new CellRenderer());
		addTreeSelectionListener(new MyTreeSelectionListener());
        addTreeWillExpandListener(new MyTreeWillExpandListener());

        setRootVisible(false);
        setShowsRootHandles(true);
        putClientProperty("JTree.lineStyle", "Angled");
    }

    public AccountDataSource getDataSource()
    {
    	return dataSource;
    }


    /**
     * Receives the node array of a selected path from MyTreeSelectionListener; index 0 is the
     * hidden root.
     */
    public void didSelectAccountPacket(Object[] path)
    {
    	chart.didSelectAccountPacket(path);
    }

	/**
	 * Greys out the rows that may not take the drop. The lowest level among the dragged packets is
	 * the cut-off, and every visible node at that level or deeper is disabled. For example,
	 * dragging packets at levels 2 and 3 gives a cut-off of 2, so level-1 rows stay enabled.
	 */
	public void draggingStarted(Vector packets)
	{
		// Starts above any level so that the first packet sets the minimum.
		int minLevel = 999999;

		int n = packets.size();
		for (int i = 0; i < n; i++)
		{
			AccountPacket packet = (AccountPacket)packets.elementAt(i);
			minLevel = Math.min(minLevel, packet.getLevel());
		}
		
		// Only the rows visible now are checked; nodes inside collapsed branches keep their state.
		TreePath[] cachedPaths = getPathBetweenRows(0, getRowCount() - 1);        
        n = cachedPaths.length;
        for (int i = 0; i < n; i++)
		{
			Object[] path = cachedPaths[i].getPath();
			int m = path.length;
			// Index 0 is the root, which has no packet.
			for (int j = 1; j < m; j++)
			{
				AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)path[j]).getUserObject();
				if (packet.getLevel() >= minLevel)
				{
					packet.setEnabled(false);
					paintImmediately(getPathBounds(cachedPaths[i]));
				}
			}
		}
		
		// The selected row is disabled whatever its level.
		TreePath selectedPath = getSelectionPath();
		if (selectedPath != null)
		{
			Object[] path = selectedPath.getPath();
			AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)path[path.length - 1]).getUserObject();
			packet.setEnabled(false);
			paintImmediately(getPathBounds(selectedPath));
		}
	}

    public void dragEnter(DropTargetDragEvent event)
	{
		event.acceptDrag(DnDConstants.ACTION_MOVE);
		recoverLastNodeState();
	}
	public void dragExit(DropTargetEvent event)
	{
		// Keeps the last highlighted row as the drop target before recoverLastNodeState sets
		// lastDraggedOverPath to null.
		preservedPath = lastDraggedOverPath;
		recoverLastNodeState();
	}

	/**
	 * Sends the chain of packets from the top level down to the drop row to the chart, unless no
	 * row is under the pointer or that row was disabled by draggingStarted.
	 */
	public void drop(DropTargetDropEvent event)
	{
		recoverLastNodeState();
		if (preservedPath == null)
		{
			return;
		}
		
		boolean shouldContinue = true;
		targetPackets.removeAllElements();
		
		Object[] path = preservedPath.getPath();
		AccountPacket lastPacket = (AccountPacket)((DefaultMutableTreeNode)path[path.length - 1]).getUserObject();
		// Only the last node's state decides; a disabled row cannot take the drop.
		if (lastPacket.isEnabled())
		{
			int n = path.length;
			for (int i = 1; i < n; i++)
			{
				AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)path[i]).getUserObject();
				targetPackets.add(packet);
			}
		}
		else
		{
			shouldContinue = false;
		}		

		if (shouldContinue)
		{
			// For a drop on the path root, "1", "02", the chart receives the packets for "1" and
			// "02" in that order.
			chart.draggingEnded(targetPackets);
		}
		
		// Re-enables the visible rows whether or not the chart was called.
		recoverNormalState();
	}
	
	/**
	 * Undoes draggingStarted on the rows visible now and repaints each row that changed at once.
	 */
	public void recoverNormalState()
	{
		TreePath[] cachedPaths = getPathBetweenRows(0, getRowCount() - 1);        
        int n = cachedPaths.length;
        for (int i = 0; i < n; i++)
		{
			Object[] path = cachedPaths[i].getPath();
			int m = path.length;
			for (int j = 1; j < m; j++)
			{
				AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)path[j]).getUserObject();
				if (!packet.isEnabled())
				{
					packet.setEnabled(true);
					paintImmediately(getPathBounds(cachedPaths[i]));
				}				
			}
		}
	}
	
    /**
     * Moves the dragging highlight to the row under the pointer; further events over the same row
     * change only preservedPath.
     */
    public void dragOver(DropTargetDragEvent event)
	{
		event.acceptDrag(DnDConstants.ACTION_MOVE);
		Point loc = event.getLocation();
		TreePath path = getPathForLocation(loc.x, loc.y);
		// Updated on every event, so a drop over empty space finds null.
		preservedPath = path;
		if (path == null || path.equals(lastDraggedOverPath))
		{
			if (path == null && lastDraggedOverPath != null)
			{
				Object[] apath = lastDraggedOverPath.getPath();				
				AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)apath[apath.length - 1]).getUserObject();
				packet.setDragging(false);
				recoverLastNodeState();
			}
		}
		else
		{
			// Entering a new row: the previous row loses its highlight first.
			if (lastDraggedOverPath != null)
			{
				recoverLastNodeState();
			}
			Object[] apath = path.getPath();
			String value = "";
			AccountPacket packet = null;
			int n = apath.length;
			// The loop ends with packet holding the hovered node's packet; index 0 is the hidden
			// root.
			for (int i = 1; i < n; i++)
			{
				packet = (AccountPacket)((DefaultMutableTreeNode)apath[i]).getUserObject();
				value += packet.getValue();
			}
			
			packet.setDragging(true);
			paintImmediately(getPathBounds(path));

			lastDraggedOverPath = path;

			preservedPath = path;
		}
	}
	public void dropActionChanged(DropTargetDragEvent event)
	{
	}
	

	/**
	 * Does nothing when no row is highlighted.
	 */
	private void recoverLastNodeState()
	{
		if (lastDraggedOverPath != null)
		{
			Object[] apath = lastDraggedOverPath.getPath();				
			AccountPacket packet = (AccountPacket)((DefaultMutableTreeNode)apath[apath.length - 1]).getUserObject();
			packet.setDragging(false);
			paintImmediately(getPathBounds(lastDraggedOverPath));

			lastDraggedOverPath = null;
		}
	}

    /**
     * Finds the deepest loaded node whose path values, joined, match the start of value, then
     * refills its children from the data source. For "1020" with loaded nodes "1", "02" and "0",
     * the walk matches "1" at offset 0, "02" at 1 and "0" at 3, and stops at node "0" with
     * subStart at 4.
     */
    public void reloadNode(String value)
    {
		DefaultMutableTreeNode node = root;
		DefaultMutableTreeNode selectedNode = root;
		// An empty value leaves the root as the node to rebuild.
		if (!CommonFunction.isEmptyString(value))
		{
			int subStart = 0;
			int numChars = value.length();
			next:
			while (subStart < numChars)
			{
				// Scans the children of the last matched node; a match steps into that child and
				// starts a new scan of its children.
				for (Enumeration children = selectedNode.children(); children.hasMoreElements(); )
				{
					selectedNode = (DefaultMutableTreeNode)children.nextElement();
					AccountPacket packet = (AccountPacket) selectedNode.getUserObject();
					String id = packet.getValue();
					int stop = id.length();

					if (value.startsWith(id, subStart))
					{
						node = selectedNode;
						subStart += stop;
						continue next;
					}
					// Resets after each miss, so a scan that finds no match leaves selectedNode at
					// the last matched node.
					selectedNode = node;
				}
				// no child matches the rest of the value
				break;
			}
		}
		node = selectedNode;

        DefaultTreeModel model = (DefaultTreeModel)getModel();
        if (node != null)
        {
            node.removeAllChildren();

			Vector accountData = dataSource.getAccountData(value, false);
			int rows = accountData.size();
			for (int i = 0; i < rows; i++)
			{
				AccountPacket packet = (AccountPacket) accountData.elementAt(i);
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(packet);
				// Only prefix packets become nodes, each with a placeholder child for its expand
				// handle; other packets are not shown.
				if (packet.isPrefix())
				{
					child.add(new DefaultMutableTreeNode());
					node.add(child);
				}
			}
			chart.setTreeIsExpanding(true);
            // Notifies the model's listeners that the subtree under node changed, so the tree lays
            // its rows out again.
            model.reload(node);

            // Reloading from the root replaces every row, so the selection is cleared.
            if (node == root)
            {
                clearSelection();
            }
        }
        else
        {
            model.reload();
        }
    }

    class MyTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent event)
        {
            TreePath path = event.getPath();
            AccountTree source = (AccountTree) event.getSource();
            source.didSelectAccountPacket(path.getPath());
        }
    }

    class MyTreeWillExpandListener implements TreeWillExpandListener
    {
        /**
         * Before a node opens, replaces its children with the packets fetched for its joined
         * value. For example, opening root, "1", "02" fetches with "102".
         */
        public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException
        {
            Object[] path = event.getPath().getPath();
            String value = "";
            DefaultMutableTreeNode node = null;
			
			int n = path.length;
            for (int i = 1; i < n; i++)
            {
				node = (DefaultMutableTreeNode)path[i];
                AccountPacket packet = (AccountPacket)node.getUserObject();

                value += packet.getValue();
            }
            // The path held only the root, which has no packet to build a value from.
            if (node == null)
            {
            	return;
            }

            node.removeAllChildren();

            AccountTree source = (AccountTree) event.getSource();
            AccountDataSource dataSource = source.getDataSource();
            Vector accountData = dataSource.getAccountData(value, false);
			int rows = accountData.size();
			for (int i = 0; i < rows; i++)
			{
				AccountPacket packet = (AccountPacket) accountData.elementAt(i);
                DefaultMutableTreeNode child = new DefaultMutableTreeNode(packet);
				if (packet.isPrefix())
				{
					child.add(new DefaultMutableTreeNode());
					node.add(child);
				}
			}
			chart.setTreeIsExpanding(true);
        }
        public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException { }
    }


	/**
	 * Stops the tree from being placed left of its parent's edge; y is passed on unchanged.
	 */
	public void setLocation(int x, int y)
	{
		if (x < 0)
		{
			x = 0;
		}
		super.setLocation(x, y);
	}
}
