/*
 * Builds a Swing JTree from a LabTree hierarchy. The root and its direct children become nodes
 * labelled with their getMstrLable strings. Each child's sub-tree entries become leaf nodes that
 * hold the LabTree objects themselves. The tree allows only one selected node, and the instance
 * listens to its own tree's selection changes. The constructor also stores the root in a static
 * field, so all instances share the most recently passed root.
 */
package sim.gui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import sim.vo.Device;
import sim.vo.LabTree;

public class TreeDemo implements TreeSelectionListener,Serializable 
{
	private JTree tree;
	private static boolean playWithLineStyle = false;
	private static String lineStyle = "Horizontal";
	private Device device;

	private static boolean useSystemLookAndFeel = false;
	 static LabTree rootNode;
	private static final Logger LOGGER = Logger.getLogger(TreeDemo.class.getName());
	public TreeDemo( ) {

	}
	
	/**
	 * Needs a non-null root whose getMalSubTree list holds only LabTree objects; anything else
	 * fails the cast in createNodes.
	 */
	public TreeDemo(LabTree rootNode ) {
		super();
		TreeDemo.rootNode=rootNode;
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(rootNode.getMstrLable()); 
		createNodes(top, rootNode.getMalSubTree());
		tree = new JTree(top);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(this);
		if (playWithLineStyle) {
			LOGGER.info("line style = " + lineStyle);
			tree.putClientProperty("JTree.lineStyle", lineStyle);
		}   

	}
	public JTree getTree() {
		return tree;
	}

	/**
	 * Reads the last selected node; null means the selection was cleared.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)  this.tree.getLastSelectedPathComponent();	                                                    
		if (node == null)		
		{
			LOGGER.info("node is null");
			return; 
		}
		Object nodeInfo = node.getUserObject();
		if (node.isLeaf() && nodeInfo instanceof LabTree) 
		{
			// Only level-two nodes hold LabTree objects; top and level-one nodes hold label
			// strings. The cast value is never used.
			LabTree tree = (LabTree) nodeInfo;
		}

	}

	/**
	 * Builds only two levels below top; sub-trees of the level-two LabTree objects get no nodes.
	 * Leaf text comes from each LabTree's toString, since the node holds the object.
	 */
	private  void createNodes(DefaultMutableTreeNode top,ArrayList treeData ) 
	{
		DefaultMutableTreeNode childNode1 = null;

		for (int i = 0; i < treeData.size(); i++) {

			LabTree childLab1 = (LabTree)treeData.get(i);
			childNode1 = new DefaultMutableTreeNode(childLab1.getMstrLable());
			top.add(childNode1);
			ArrayList arrLevel3= childLab1.getMalSubTree(); 
			LOGGER.info("arrLevel3.size() = " + arrLevel3.size());
			LabTree childLevel2 = null;
			for (int j = 0; j < arrLevel3.size(); j++) {
				childLevel2 = (LabTree) arrLevel3.get(j);
				DefaultMutableTreeNode childNode2 = new DefaultMutableTreeNode(childLevel2
				);
				childNode1.add(childNode2);
			}
		}

	}

}
