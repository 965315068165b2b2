/*
 * Supplies JavaBeans introspection metadata for JGridPanel: getPropertyDescriptors gathers 46
 * property descriptors, getEventSetDescriptors wraps one event set built from ten GridListener
 * method descriptors, and getBeanDescriptor, getIcon and getAdditionalBeanInfo add the bean's
 * labels, icons and its superclass's BeanInfo. Every descriptor factory takes the same path: look
 * each accessor up by exact signature, retry through findMethod by name and parameter count, build
 * the descriptor, and if that constructor throws, build it again from naming conventions alone. No
 * fields are kept, so each call creates fresh descriptor objects and the methods can be called in
 * any order. A failure part-way through a factory leaves whatever was already built, so a
 * descriptor can come back with some attributes unset.
 */
package ZendaNo.Grid;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * BeanInfo for ZendaNo.Grid.JGridPanel. Every descriptor factory swallows its failures and
 * returns null instead of throwing, so a builder tool still gets partial information when a
 * getter, setter or editor class is missing.
 */
public class JGridPanelBeanInfo extends SimpleBeanInfo {
	/**
	 * Get the property descriptor for the autoResizeColumns property.
	 */
	public PropertyDescriptor autoResizeColumnsPropertyDescriptor() {
		// Stays null unless one of the two PropertyDescriptor constructors below succeeds; once it
		// is assigned, the later attribute calls cannot make the method return null.
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getMethod with an empty parameter array matches only a public no-argument
					// isAutoResizeColumns, declared on JGridPanel or inherited by it;
					// NoSuchMethodException sends control to the name-and-count retry.
					readMethod = getBeanClass().getMethod("isAutoResizeColumns", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					// findMethod returns null instead of throwing when nothing matches, so
					// readMethod may still be null when the descriptor is built.
					readMethod = findMethod(getBeanClass(), "isAutoResizeColumns", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					// The exact lookup needs a setter whose parameter is primitive boolean; a
					// setAutoResizeColumns(Boolean) would miss here but still be found by
					// findMethod, which checks only that there is one parameter.
					writeMethod = getBeanClass().getMethod("setAutoResizeColumns", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setAutoResizeColumns", 1);
				}
				// This constructor checks that the getter's return type and the setter's parameter
				// type agree and throws IntrospectionException when they differ, which moves
				// control to the fallback below.
				pd = new PropertyDescriptor("autoResizeColumns", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The fallback derives accessor names from the property name alone: for
				// autoResizeColumns it tries isAutoResizeColumns, then getAutoResizeColumns, and
				// needs setAutoResizeColumns. If that also throws, the outer catch runs and pd
				// stays null.
				pd = new PropertyDescriptor("autoResizeColumns", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The display name is the label a builder tool shows in place of the programmatic name
			// autoResizeColumns; it does not affect which methods are called.
			pd.setDisplayName("Auto Resize Columns");
		}
		catch (Throwable exc) {
			// Reached when the fallback constructor or one of the attribute setters throws; the
			// return below runs in every case.
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the autoResizeRows property.
	 */
	public PropertyDescriptor autoResizeRowsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Same lookup order as autoResizeColumns, applied to isAutoResizeRows and a
					// boolean setAutoResizeRows.
					readMethod = getBeanClass().getMethod("isAutoResizeRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isAutoResizeRows", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setAutoResizeRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setAutoResizeRows", 1);
				}
				// Both accessors are resolved before this call, so a setter found alongside a null
				// getter yields a write-only descriptor whose type comes from the setter's
				// parameter.
				pd = new PropertyDescriptor("autoResizeRows", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("autoResizeRows", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Sets only the label; the bound flag set above is a declaration to tools and does not
			// itself fire any event.
			pd.setDisplayName("Auto Resize Rows");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the background property.
	 */
	public PropertyDescriptor backgroundPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getBackground and setBackground are searched with getMethod, which also
					// returns public methods JGridPanel inherits from its superclasses.
					readMethod = getBeanClass().getMethod("getBackground", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getBackground", 0);
				}
				Method writeMethod = null;
				try {
					// java.awt.Color must equal the declared parameter type; getMethod does not
					// accept a setter declared with a subclass or superclass of Color.
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setBackground", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setBackground", 1);
				}
				pd = new PropertyDescriptor("background", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The convention fallback for background tries isBackground, then getBackground,
				// and requires setBackground.
				pd = new PropertyDescriptor("background", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Hidden descriptors stay in the array returned by getPropertyDescriptors but carry
			// the hidden flag, which tools read through isHidden; font, foreground and layout are
			// flagged the same way further down.
			pd.setHidden(true);
			// Stores a Boolean under a string key through FeatureDescriptor.setValue; this class
			// only records the value, and it matters only to a tool that reads the same key back
			// with getValue. No display name is set, so the label stays background.
			pd.setValue("ivjDesignTimeProperty", new Boolean(false));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the cellInset property.
	 */
	public PropertyDescriptor cellInsetPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getCellInset must be public and take no arguments for the exact lookup to
					// match.
					readMethod = getBeanClass().getMethod("getCellInset", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getCellInset", 0);
				}
				Method writeMethod = null;
				try {
					// The setter takes a java.awt.Point, so the property type a tool edits is
					// Point; the three-argument constructor rejects the pair if getCellInset
					// returns some other type.
					Class parms[] = {java.awt.Point.class};
					writeMethod = getBeanClass().getMethod("setCellInset", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setCellInset", 1);
				}
				pd = new PropertyDescriptor("cellInset", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("cellInset", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label differs from the programmatic name cellInset only in spacing and case.
			pd.setDisplayName("Cell Inset");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the cellSelection property.
	 */
	public PropertyDescriptor cellSelectionPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Boolean property read through an is-prefixed getter; colSelection,
					// rowSelection and multipleSelection below follow the same is/set shape.
					readMethod = getBeanClass().getMethod("isCellSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isCellSelection", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setCellSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setCellSelection", 1);
				}
				// Built from whatever the two lookups produced; with both accessors null the
				// constructor has no type to derive and the fallback below takes over.
				pd = new PropertyDescriptor("cellSelection", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("cellSelection", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label adds the word Enable, so the text a tool shows is not the property name
			// cellSelection.
			pd.setDisplayName("Enable Cell Selection");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colHeaderHeight property.
	 */
	public PropertyDescriptor colHeaderHeightPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// The getter uses the get prefix because the value is an int, not a boolean.
					readMethod = getBeanClass().getMethod("getColHeaderHeight", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getColHeaderHeight", 0);
				}
				Method writeMethod = null;
				try {
					// int.class is the primitive type; a setter declared with Integer would fail
					// this lookup and be reached only through findMethod.
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setColHeaderHeight", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColHeaderHeight", 1);
				}
				pd = new PropertyDescriptor("colHeaderHeight", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("colHeaderHeight", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Column Header Height is shown in place of colHeaderHeight.
			pd.setDisplayName("Column Header Height");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colHeaders property.
	 */
	public PropertyDescriptor colHeadersPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getColHeaders takes no arguments; its return type must be String[] for the
					// constructor below to accept it together with the setter.
					readMethod = getBeanClass().getMethod("getColHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getColHeaders", 0);
				}
				Method writeMethod = null;
				try {
					// String[].class makes this a plain array-valued property: the descriptor is a
					// PropertyDescriptor, not an IndexedPropertyDescriptor, so tools read and
					// write the whole array in one call.
					Class parms[] = {java.lang.String[].class};
					writeMethod = getBeanClass().getMethod("setColHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColHeaders", 1);
				}
				pd = new PropertyDescriptor("colHeaders", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("colHeaders", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label is Column Headers, plural like the property name.
			pd.setDisplayName("Column Headers");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colLines property.
	 */
	public PropertyDescriptor colLinesPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Another is-prefixed boolean getter; the matching setter must take primitive
					// boolean.
					readMethod = getBeanClass().getMethod("isColLines", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isColLines", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setColLines", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColLines", 1);
				}
				// If isColLines returns something other than boolean, the constructor throws and
				// the fallback below repeats the search by naming convention.
				pd = new PropertyDescriptor("colLines", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("colLines", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for colLines.
			pd.setDisplayName("Draw Column Lines");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colResizeMode property.
	 */
	public PropertyDescriptor colResizeModePropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Mode is read as an int through getColResizeMode.
					readMethod = getBeanClass().getMethod("getColResizeMode", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getColResizeMode", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setColResizeMode", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColResizeMode", 1);
				}
				pd = new PropertyDescriptor("colResizeMode", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The convention fallback tries isColResizeMode before getColResizeMode and needs
				// setColResizeMode(int) to exist.
				pd = new PropertyDescriptor("colResizeMode", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Class.forName loads the editor class by name at call time; if it cannot be found,
			// the ClassNotFoundException reaches the outer catch after setBound has run but before
			// the label is set, so the returned descriptor has neither the editor nor the display
			// name.
			pd.setPropertyEditorClass(Class.forName("ZendaNo.Grid.GridColResizeModeEditor"));
			// Only reached once the editor class has loaded.
			pd.setDisplayName("Column Resize Mode");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colSelection property.
	 */
	public PropertyDescriptor colSelectionPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Same is/set boolean shape as cellSelection, applied to columns.
					readMethod = getBeanClass().getMethod("isColSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isColSelection", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setColSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColSelection", 1);
				}
				// A mismatch between isColSelection and setColSelection types is the usual reason
				// this constructor throws.
				pd = new PropertyDescriptor("colSelection", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("colSelection", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label begins with Enable, as for the other selection switches.
			pd.setDisplayName("Enable Column Selection");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the colWidths property.
	 */
	public PropertyDescriptor colWidthsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getColWidths must return the same type the setter takes, String, for the
					// pair to be accepted.
					readMethod = getBeanClass().getMethod("getColWidths", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getColWidths", 0);
				}
				Method writeMethod = null;
				try {
					// Widths are set as a single String, not as an int array, so the property type
					// a tool edits here is String.
					Class parms[] = {java.lang.String.class};
					writeMethod = getBeanClass().getMethod("setColWidths", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setColWidths", 1);
				}
				pd = new PropertyDescriptor("colWidths", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("colWidths", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for colWidths.
			pd.setDisplayName("Column Widths");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the demoText property.
	 */
	public PropertyDescriptor demoTextPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// isDemoText is looked up on the bean class; a missing method leads to
					// findMethod and, failing that, a null read method.
					readMethod = getBeanClass().getMethod("isDemoText", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isDemoText", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setDemoText", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setDemoText", 1);
				}
				// No display name is set after this descriptor is built, so
				// FeatureDescriptor.getDisplayName falls back to the programmatic name demoText.
				pd = new PropertyDescriptor("demoText", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// For demoText the fallback tries isDemoText, then getDemoText, and requires
				// setDemoText.
				pd = new PropertyDescriptor("demoText", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the dragSelect property.
	 */
	public PropertyDescriptor dragSelectPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Boolean property with an is-prefixed getter, like demoText.
					readMethod = getBeanClass().getMethod("isDragSelect", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isDragSelect", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setDragSelect", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setDragSelect", 1);
				}
				// Like demoText, this descriptor ends up with only the bound flag set, so tools
				// list it under the name dragSelect.
				pd = new PropertyDescriptor("dragSelect", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("dragSelect", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the enabled property.
	 */
	public PropertyDescriptor enabledPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// isEnabled and setEnabled(boolean) are found by getMethod whether JGridPanel
					// declares them or inherits them.
					readMethod = getBeanClass().getMethod("isEnabled", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isEnabled", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setEnabled", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setEnabled", 1);
				}
				// Unlike the other properties, this one gets a short description and a named
				// attribute instead of a display name.
				pd = new PropertyDescriptor("enabled", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("enabled", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// getShortDescription returns this text; because no display name is set,
			// getDisplayName still returns enabled.
			pd.setShortDescription("Disable or enable the component");
			// Stores a Boolean under the key preferred through setValue; that table is separate
			// from the flag set by FeatureDescriptor.setPreferred, so isPreferred on this
			// descriptor is not changed by this line.
			pd.setValue("preferred", new Boolean(true));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Locate a method in the given Class. This method supports overloading by searching on parameter count.
	 */
	public static Method findMethod(Class beanClass, String methodName, int numParams) {
		// Returns the first public method, declared or inherited, whose name and parameter count
		// match; parameter types are not compared. For example, findMethod(JGridPanel.class,
		// "setBackground", 1) returns any one-argument setBackground, whatever its parameter type.
		try {
			// getMethods returns its elements in no particular order, so when two overloads share
			// a name and a parameter count, which one is returned is not fixed.
			Method[] methList = beanClass.getMethods();
			for (int i = 0; i < methList.length; i++) {
				Method meth = methList[i];
				// Checking the count before the name gives the same result as the reverse order;
				// only methods passing both tests are returned.
				if (meth.getParameterTypes().length == numParams)
					if (meth.getName().equals(methodName))
						return meth;
			}
		}
		catch (Throwable e) {
		}
		// Reached when no method matched, or when beanClass is null and the call to getMethods
		// throws; callers always receive null instead of an exception.
		return null;
	}
	/**
	 * Get the property descriptor for the font property.
	 */
	public PropertyDescriptor fontPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getFont is searched with an empty parameter array, so an overload taking
					// arguments is never picked by the exact lookup.
					readMethod = getBeanClass().getMethod("getFont", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getFont", 0);
				}
				Method writeMethod = null;
				try {
					// The setter must take exactly java.awt.Font.
					Class parms[] = {java.awt.Font.class};
					writeMethod = getBeanClass().getMethod("setFont", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setFont", 1);
				}
				pd = new PropertyDescriptor("font", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("font", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Flagged hidden and given the same Boolean attribute as background, with no display
			// name.
			pd.setHidden(true);
			pd.setValue("ivjDesignTimeProperty", new Boolean(false));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the foreground property.
	 */
	public PropertyDescriptor foregroundPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getForeground and its setter are resolved the same way as getBackground.
					readMethod = getBeanClass().getMethod("getForeground", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getForeground", 0);
				}
				Method writeMethod = null;
				try {
					// The setter parameter is java.awt.Color, as for background, highlightColor
					// and lineColor.
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setForeground", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setForeground", 1);
				}
				pd = new PropertyDescriptor("foreground", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("foreground", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Hidden together with background, font and layout, so all four stay in the descriptor
			// array with isHidden true.
			pd.setHidden(true);
			pd.setValue("ivjDesignTimeProperty", new Boolean(false));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * This method returns information from superclasses.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		// Returns at most one BeanInfo, for the direct superclass of the bean;
		// Introspector.getBeanInfo covers that class's own ancestors itself.
		BeanInfo retval[] = null;
		BeanInfo superBeanInfo = null;
		Class superClass = null;
		try {
			// getBeanDescriptor returns null when it fails. The resulting
			// NullPointerException is caught here, and no superclass info is offered.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		}
		catch (Throwable exc) {
			// Null here means no superclass information is added; SimpleBeanInfo's own
			// getAdditionalBeanInfo also returns null.
			return null;
		}
		try {
			// Introspector.getBeanInfo introspects the superclass and its ancestors;
			// IntrospectionException is the only failure caught here.
			superBeanInfo = Introspector.getBeanInfo(superClass);
		}
		catch (IntrospectionException exc) {
			superBeanInfo = null;
		}
		// A null superBeanInfo means the introspection failed, and the method falls through to
		// return null instead of an empty array.
		if (superBeanInfo != null) {
			// A one-element array is enough because only the immediate superclass is queried.
			retval = new BeanInfo[1];
			retval[0] = superBeanInfo;
			return retval;
		}
		return null;
	}
	/**
	 * Get the bean class.
	 */
	public static Class getBeanClass() {
		// Every accessor lookup in the property and event factories starts from this class object,
		// so changing it retargets all descriptors at once.
		return ZendaNo.Grid.JGridPanel.class;
	}
	/**
	 * Get the bean class name.
	 */
	public static String getBeanClassName() {
		// Must stay the name of the class in getBeanClass and getBeanDescriptor.
		return "ZendaNo.Grid.JGridPanel";
	}
	/**
	 * Get the bean descriptor.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Stays null when the try block throws, and that null is what getAdditionalBeanInfo turns
		// into its early return.
		BeanDescriptor bd = null;
		try {
			// If this fails, the catch leaves bd null and the method returns null.
			bd = new BeanDescriptor(ZendaNo.Grid.JGridPanel.class);
			// The display name and short description are the labels a builder tool shows for the
			// bean as a whole.
			bd.setDisplayName("Argent Coffee Table (JFC)");
			bd.setShortDescription("Argent Coffee Table - Grid Component for Java Foundation Classes");
		}
		catch (Throwable e) {
		}
		// A new descriptor is built on each call, including the call made from
		// getAdditionalBeanInfo.
		return bd;
	}
	/**
	 * Returns an image object for the particular icon. This implementation returns color or mono icons for 16x16 or 32x32.
	 */
	public java.awt.Image getIcon(int iconKind) {
		// Stays null for any iconKind other than the four BeanInfo constants checked below, and
		// also when loadImage cannot find the named resource.
		java.awt.Image image = null;
		if (iconKind == BeanInfo.ICON_COLOR_16x16) {
			// SimpleBeanInfo.loadImage resolves the name relative to the directory holding this
			// class's class file, so the GIF files must sit beside JGridPanelBeanInfo on the class
			// path.
			image = loadImage("GridPanelIconColor16.gif");
		}
		// The four checks are separate ifs rather than else-ifs; because the constants are
		// distinct, at most one of them matches.
		if (iconKind == BeanInfo.ICON_MONO_16x16) {
			image = loadImage("GridPanelIconMono16.gif");
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32) {
			// The 32x32 colour icon; a request for a size or kind not listed here gets null.
			image = loadImage("GridPanelIconColor32.gif");
		}
		if (iconKind == BeanInfo.ICON_MONO_32x32) {
			image = loadImage("GridPanelIconMono32.gif");
		}
		return image;
	}
	/**
	 * Returns an array of event set descriptors.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// Wraps the one event set in a one-element array; if gridEventSetDescriptor returns
			// null, the array still has length one and holds that null.
			EventSetDescriptor esd[] = {
				gridEventSetDescriptor()
			};
			return esd;
		}
		catch (Throwable exc) {
			// gridEventSetDescriptor catches its own failures, so this branch runs only for an
			// error raised outside it, and the caller then gets null instead of an array.
			handleException(exc);
			return null;
		}
	}
	/**
	 * Returns an array of property descriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Lists all 46 property factory methods of this class, in alphabetical order of
			// property name ignoring case; a factory that returns null leaves a null slot at its
			// position, and a new factory is not seen by tools until it is added here.
			PropertyDescriptor pds[] = {
				autoResizeColumnsPropertyDescriptor(),
				autoResizeRowsPropertyDescriptor(),
				backgroundPropertyDescriptor(),
				cellInsetPropertyDescriptor(),
				cellSelectionPropertyDescriptor(),
				colHeaderHeightPropertyDescriptor(),
				colHeadersPropertyDescriptor(),
				colLinesPropertyDescriptor(),
				colResizeModePropertyDescriptor(),
				colSelectionPropertyDescriptor(),
				colWidthsPropertyDescriptor(),
				demoTextPropertyDescriptor(),
				dragSelectPropertyDescriptor(),
				enabledPropertyDescriptor(),
				fontPropertyDescriptor(),
				foregroundPropertyDescriptor(),
				gridAttributesPropertyDescriptor(),
				headerAttributesPropertyDescriptor(),
				highlightColorPropertyDescriptor(),
				highlightTextColorPropertyDescriptor(),
				HScrollAmountPropertyDescriptor(),
				HScrollbarDisplayPolicyPropertyDescriptor(),
				layoutPropertyDescriptor(),
				lineColorPropertyDescriptor(),
				minColWidthsPropertyDescriptor(),
				multipleSelectionPropertyDescriptor(),
				numColsPropertyDescriptor(),
				numRowsPropertyDescriptor(),
				resizeColHeadersPropertyDescriptor(),
				resizeColumnsPropertyDescriptor(),
				resizeMultiplePropertyDescriptor(),
				resizeRowHeadersPropertyDescriptor(),
				resizeRowsPropertyDescriptor(),
				rowHeaderWidthPropertyDescriptor(),
				rowHeightPropertyDescriptor(),
				rowLinesPropertyDescriptor(),
				rowNumbersPropertyDescriptor(),
				rowSelectionPropertyDescriptor(),
				singleClickEditingPropertyDescriptor(),
				sortAttributesPropertyDescriptor(),
				sortColumnColorPropertyDescriptor(),
				sortEnablePropertyDescriptor(),
				sortRowHeadersPropertyDescriptor(),
				UIClassIDPropertyDescriptor(),
				VScrollAmountPropertyDescriptor(),
				VScrollbarDisplayPolicyPropertyDescriptor()
			};
			return pds;
		}
		catch (Throwable exc) {
			// Every factory catches its own exceptions, so this branch needs a failure outside
			// them; the whole array is then replaced by null.
			handleException(exc);
			return null;
		}
	}
	/**
	 * Get the property descriptor for the gridAttributes property.
	 */
	public PropertyDescriptor gridAttributesPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getGridAttributes takes no arguments and must return GridAttributes to pair
					// with the setter below.
					readMethod = getBeanClass().getMethod("getGridAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getGridAttributes", 0);
				}
				Method writeMethod = null;
				try {
					// The setter takes ZendaNo.Grid.GridAttributes, the same type the
					// headerAttributes setter uses.
					Class parms[] = {ZendaNo.Grid.GridAttributes.class};
					writeMethod = getBeanClass().getMethod("setGridAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setGridAttributes", 1);
				}
				pd = new PropertyDescriptor("gridAttributes", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("gridAttributes", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// As with colResizeMode, a missing editor class sends control to the outer catch
			// before the display name is set.
			pd.setPropertyEditorClass(Class.forName("ZendaNo.Grid.GridAttributesEditor"));
			// Label shown for gridAttributes.
			pd.setDisplayName("Grid Attributes");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Internal method to handle exception. It does nothing.
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Get the property descriptor for the headerAttributes property.
	 */
	public PropertyDescriptor headerAttributesPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Pairs getHeaderAttributes with setHeaderAttributes(GridAttributes); the
					// constructor below throws if the getter returns a different type.
					readMethod = getBeanClass().getMethod("getHeaderAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getHeaderAttributes", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {ZendaNo.Grid.GridAttributes.class};
					writeMethod = getBeanClass().getMethod("setHeaderAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setHeaderAttributes", 1);
				}
				pd = new PropertyDescriptor("headerAttributes", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("headerAttributes", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Uses the same editor class as gridAttributes, because both setters take
			// ZendaNo.Grid.GridAttributes.
			pd.setPropertyEditorClass(Class.forName("ZendaNo.Grid.GridAttributesEditor"));
			// Not reached when the editor class above fails to load.
			pd.setDisplayName("Header Attributes");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the highlightColor property.
	 */
	public PropertyDescriptor highlightColorPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Colour getter with the get prefix; the setter must take java.awt.Color.
					readMethod = getBeanClass().getMethod("getHighlightColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getHighlightColor", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setHighlightColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setHighlightColor", 1);
				}
				// Built from the two lookups above; both may be null, which makes this constructor
				// throw and the fallback run.
				pd = new PropertyDescriptor("highlightColor", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("highlightColor", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for highlightColor.
			pd.setDisplayName("Highlight Color");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the highlightTextColor property.
	 */
	public PropertyDescriptor highlightTextColorPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getHighlightTextColor is matched separately from getHighlightColor, even
					// though both return colours.
					readMethod = getBeanClass().getMethod("getHighlightTextColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getHighlightTextColor", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setHighlightTextColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setHighlightTextColor", 1);
				}
				// If either lookup found a method of a different type, this throws and the
				// fallback repeats the search by convention.
				pd = new PropertyDescriptor("highlightTextColor", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("highlightTextColor", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for highlightTextColor.
			pd.setDisplayName("Highlight Text Color");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the HScrollAmount property.
	 */
	public PropertyDescriptor HScrollAmountPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getHScrollAmount returns the value an int setter accepts.
					readMethod = getBeanClass().getMethod("getHScrollAmount", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getHScrollAmount", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setHScrollAmount", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setHScrollAmount", 1);
				}
				// The property name keeps its leading capitals; Introspector.decapitalize leaves a
				// name unchanged when its first two letters are upper case, so plain introspection
				// of getHScrollAmount would produce the same name HScrollAmount.
				pd = new PropertyDescriptor("HScrollAmount", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// For HScrollAmount the convention names are isHScrollAmount, getHScrollAmount and
				// setHScrollAmount, since capitalizing a name that already starts with a capital
				// changes nothing.
				pd = new PropertyDescriptor("HScrollAmount", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The abbreviated label is what tools show for HScrollAmount.
			pd.setDisplayName("Horiz. Scroll Amount");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the HScrollbarDisplayPolicy property.
	 */
	public PropertyDescriptor HScrollbarDisplayPolicyPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// The policy is an int read through getHScrollbarDisplayPolicy.
					readMethod = getBeanClass().getMethod("getHScrollbarDisplayPolicy", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getHScrollbarDisplayPolicy", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setHScrollbarDisplayPolicy", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setHScrollbarDisplayPolicy", 1);
				}
				pd = new PropertyDescriptor("HScrollbarDisplayPolicy", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("HScrollbarDisplayPolicy", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Shares GridSBarPolicyEditor with VScrollbarDisplayPolicy; both setters take an int,
			// and a missing editor class leaves this descriptor without its label.
			pd.setPropertyEditorClass(Class.forName("ZendaNo.Grid.GridSBarPolicyEditor"));
			// Label shown only when the editor class above loaded.
			pd.setDisplayName("Horiz. Scrollbar Display");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the layout property.
	 */
	public PropertyDescriptor layoutPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getLayout with no arguments, found on JGridPanel or a superclass.
					readMethod = getBeanClass().getMethod("getLayout", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getLayout", 0);
				}
				Method writeMethod = null;
				try {
					// The setter parameter is the java.awt.LayoutManager interface; getMethod
					// needs that exact declared type, so a setLayout declared with a more specific
					// type would only be found by findMethod.
					Class parms[] = {java.awt.LayoutManager.class};
					writeMethod = getBeanClass().getMethod("setLayout", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setLayout", 1);
				}
				pd = new PropertyDescriptor("layout", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("layout", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Hidden and given the same Boolean attribute as background, font and foreground.
			pd.setHidden(true);
			pd.setValue("ivjDesignTimeProperty", new Boolean(false));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the lineColor property.
	 */
	public PropertyDescriptor lineColorPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// getLineColor must return Color to pair with the setter below.
					readMethod = getBeanClass().getMethod("getLineColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getLineColor", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setLineColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setLineColor", 1);
				}
				pd = new PropertyDescriptor("lineColor", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The convention fallback for lineColor tries isLineColor, then getLineColor, and
				// requires setLineColor.
				pd = new PropertyDescriptor("lineColor", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label Grid Lines Color differs in wording from the property name lineColor.
			pd.setDisplayName("Grid Lines Color");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the minColWidths property.
	 */
	public PropertyDescriptor minColWidthsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Same shape as colWidths: a String value read with no arguments.
					readMethod = getBeanClass().getMethod("getMinColWidths", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getMinColWidths", 0);
				}
				Method writeMethod = null;
				try {
					// Minimum widths are also set as one String rather than as numbers.
					Class parms[] = {java.lang.String.class};
					writeMethod = getBeanClass().getMethod("setMinColWidths", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setMinColWidths", 1);
				}
				pd = new PropertyDescriptor("minColWidths", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("minColWidths", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for minColWidths.
			pd.setDisplayName("Minimum Column Widths");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the multipleSelection property.
	 */
	public PropertyDescriptor multipleSelectionPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Boolean is/set pair, like the other selection switches.
					readMethod = getBeanClass().getMethod("isMultipleSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isMultipleSelection", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setMultipleSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setMultipleSelection", 1);
				}
				// A getter returning Boolean rather than boolean would not match the boolean
				// setter, and this constructor would throw.
				pd = new PropertyDescriptor("multipleSelection", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("multipleSelection", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label begins with Enable and uses the plural Selections.
			pd.setDisplayName("Enable Multiple Selections");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the numCols property.
	 */
	public PropertyDescriptor numColsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Column count read as an int.
					readMethod = getBeanClass().getMethod("getNumCols", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getNumCols", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					// setNumCols must take primitive int for the exact lookup.
					writeMethod = getBeanClass().getMethod("setNumCols", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setNumCols", 1);
				}
				pd = new PropertyDescriptor("numCols", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("numCols", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for numCols.
			pd.setDisplayName("Number of Columns");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the numRows property.
	 */
	public PropertyDescriptor numRowsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Row count read as an int, mirroring numCols.
					readMethod = getBeanClass().getMethod("getNumRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getNumRows", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setNumRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setNumRows", 1);
				}
				// Type agreement between getNumRows and setNumRows is checked here.
				pd = new PropertyDescriptor("numRows", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("numRows", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for numRows.
			pd.setDisplayName("Number of Rows");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the resizeColHeaders property.
	 */
	public PropertyDescriptor resizeColHeadersPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// A boolean property read through getResizeColHeaders rather than an
					// is-prefixed getter; the convention fallback still reaches it because it
					// tries isResizeColHeaders first and then getResizeColHeaders.
					readMethod = getBeanClass().getMethod("getResizeColHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getResizeColHeaders", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					// The setter takes primitive boolean, as the getter's return type must be too.
					writeMethod = getBeanClass().getMethod("setResizeColHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setResizeColHeaders", 1);
				}
				pd = new PropertyDescriptor("resizeColHeaders", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("resizeColHeaders", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for resizeColHeaders.
			pd.setDisplayName("Resizable Column Headers");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the resizeColumns property.
	 */
	public PropertyDescriptor resizeColumnsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Another boolean read with a get prefix, like resizeColHeaders.
					readMethod = getBeanClass().getMethod("getResizeColumns", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getResizeColumns", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setResizeColumns", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setResizeColumns", 1);
				}
				// Built from getResizeColumns and setResizeColumns when both were found with
				// matching types.
				pd = new PropertyDescriptor("resizeColumns", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("resizeColumns", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for resizeColumns.
			pd.setDisplayName("Resizable Columns");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the resizeMultiple property.
	 */
	public PropertyDescriptor resizeMultiplePropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Unlike the neighbouring resize properties, this boolean uses an is-prefixed
					// getter.
					readMethod = getBeanClass().getMethod("isResizeMultiple", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isResizeMultiple", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setResizeMultiple", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setResizeMultiple", 1);
				}
				// Built from isResizeMultiple and setResizeMultiple when both were found with
				// matching types.
				pd = new PropertyDescriptor("resizeMultiple", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("resizeMultiple", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for resizeMultiple.
			pd.setDisplayName("Resize Multiple");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the resizeRowHeaders property.
	 */
	public PropertyDescriptor resizeRowHeadersPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Boolean read with a get prefix, as for resizeColHeaders.
					readMethod = getBeanClass().getMethod("getResizeRowHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getResizeRowHeaders", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setResizeRowHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setResizeRowHeaders", 1);
				}
				// A null getter here still gives a descriptor when the setter was found, because
				// the type then comes from the setter alone.
				pd = new PropertyDescriptor("resizeRowHeaders", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("resizeRowHeaders", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for resizeRowHeaders.
			pd.setDisplayName("Resizable Row Headers");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the resizeRows property.
	 */
	public PropertyDescriptor resizeRowsPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Boolean read with a get prefix, like resizeColumns.
					readMethod = getBeanClass().getMethod("getResizeRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getResizeRows", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setResizeRows", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setResizeRows", 1);
				}
				// Built from getResizeRows and setResizeRows when both were found with matching
				// types.
				pd = new PropertyDescriptor("resizeRows", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("resizeRows", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for resizeRows.
			pd.setDisplayName("Resizable Rows");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the rowHeaderWidth property.
	 */
	public PropertyDescriptor rowHeaderWidthPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Width read as an int through getRowHeaderWidth.
					readMethod = getBeanClass().getMethod("getRowHeaderWidth", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getRowHeaderWidth", 0);
				}
				Method writeMethod = null;
				try {
					// setRowHeaderWidth must take primitive int for the exact lookup to match.
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setRowHeaderWidth", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setRowHeaderWidth", 1);
				}
				pd = new PropertyDescriptor("rowHeaderWidth", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("rowHeaderWidth", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for rowHeaderWidth.
			pd.setDisplayName("Row Header Width");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the rowHeight property.
	 */
	public PropertyDescriptor rowHeightPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Height read as an int through getRowHeight.
					readMethod = getBeanClass().getMethod("getRowHeight", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getRowHeight", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setRowHeight", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setRowHeight", 1);
				}
				// Built from getRowHeight and setRowHeight when both were found with matching
				// types.
				pd = new PropertyDescriptor("rowHeight", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("rowHeight", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for rowHeight.
			pd.setDisplayName("Row Height");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the rowLines property.
	 */
	public PropertyDescriptor rowLinesPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// is-prefixed boolean getter, paired with colLines.
					readMethod = getBeanClass().getMethod("isRowLines", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isRowLines", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setRowLines", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setRowLines", 1);
				}
				// Built from isRowLines and setRowLines when both were found with matching types.
				pd = new PropertyDescriptor("rowLines", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("rowLines", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label adds the word Draw, as for colLines.
			pd.setDisplayName("Draw Row Lines");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the rowNumbers property.
	 */
	public PropertyDescriptor rowNumbersPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// is-prefixed boolean getter for the rowNumbers switch.
					readMethod = getBeanClass().getMethod("isRowNumbers", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isRowNumbers", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setRowNumbers", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setRowNumbers", 1);
				}
				// Built from isRowNumbers and setRowNumbers when both were found with matching
				// types.
				pd = new PropertyDescriptor("rowNumbers", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("rowNumbers", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label adds the word Draw.
			pd.setDisplayName("Draw Row Numbers");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the rowSelection property.
	 */
	public PropertyDescriptor rowSelectionPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Same is/set boolean shape as colSelection, applied to rows.
					readMethod = getBeanClass().getMethod("isRowSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isRowSelection", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setRowSelection", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setRowSelection", 1);
				}
				// Built from isRowSelection and setRowSelection when both were found with matching
				// types.
				pd = new PropertyDescriptor("rowSelection", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("rowSelection", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label begins with Enable.
			pd.setDisplayName("Enable Row Selection");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the singleClickEditing property.
	 */
	public PropertyDescriptor singleClickEditingPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// is-prefixed boolean getter for singleClickEditing.
					readMethod = getBeanClass().getMethod("isSingleClickEditing", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isSingleClickEditing", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setSingleClickEditing", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setSingleClickEditing", 1);
				}
				// Built from isSingleClickEditing and setSingleClickEditing when both were found
				// with matching types.
				pd = new PropertyDescriptor("singleClickEditing", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("singleClickEditing", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for singleClickEditing.
			pd.setDisplayName("Single Click Editing");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the sortAttributes property.
	 */
	public PropertyDescriptor sortAttributesPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Unlike gridAttributes and headerAttributes, this property is a boolean read
					// through isSortAttributes, so no editor class is set.
					readMethod = getBeanClass().getMethod("isSortAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isSortAttributes", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					// The setter takes primitive boolean.
					writeMethod = getBeanClass().getMethod("setSortAttributes", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setSortAttributes", 1);
				}
				pd = new PropertyDescriptor("sortAttributes", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("sortAttributes", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for sortAttributes.
			pd.setDisplayName("Sort Attributes");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the sortColumnColor property.
	 */
	public PropertyDescriptor sortColumnColorPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Colour getter; the setter below must take java.awt.Color.
					readMethod = getBeanClass().getMethod("getSortColumnColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getSortColumnColor", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {java.awt.Color.class};
					writeMethod = getBeanClass().getMethod("setSortColumnColor", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setSortColumnColor", 1);
				}
				// Built from getSortColumnColor and setSortColumnColor when both were found with
				// matching types.
				pd = new PropertyDescriptor("sortColumnColor", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("sortColumnColor", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for sortColumnColor.
			pd.setDisplayName("Sort Column Color");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the sortEnable property.
	 */
	public PropertyDescriptor sortEnablePropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// A boolean read through getSortEnable rather than an is-prefixed getter.
					readMethod = getBeanClass().getMethod("getSortEnable", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getSortEnable", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setSortEnable", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setSortEnable", 1);
				}
				pd = new PropertyDescriptor("sortEnable", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The convention fallback tries isSortEnable first and then getSortEnable, so it
				// can still find this getter.
				pd = new PropertyDescriptor("sortEnable", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The label Enable Sorting reorders the words of sortEnable.
			pd.setDisplayName("Enable Sorting");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the sortRowHeaders property.
	 */
	public PropertyDescriptor sortRowHeadersPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// is-prefixed boolean getter for sortRowHeaders.
					readMethod = getBeanClass().getMethod("isSortRowHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "isSortRowHeaders", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {boolean.class};
					writeMethod = getBeanClass().getMethod("setSortRowHeaders", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setSortRowHeaders", 1);
				}
				// Built from isSortRowHeaders and setSortRowHeaders when both were found with
				// matching types.
				pd = new PropertyDescriptor("sortRowHeaders", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("sortRowHeaders", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for sortRowHeaders.
			pd.setDisplayName("Sort RowHeaders");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the UIClassID property.
	 */
	public PropertyDescriptor UIClassIDPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Only a getter is looked up for UIClassID.
					readMethod = getBeanClass().getMethod("getUIClassID", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getUIClassID", 0);
				}
				// writeMethod is left null without any lookup, so this descriptor is read-only and
				// a tool has no setter to call.
				Method writeMethod = null;
				// With a null setter the constructor takes the property type from getUIClassID's
				// return type alone; if that getter was not found either, this throws.
				pd = new PropertyDescriptor("UIClassID", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// This convention constructor also requires a setUIClassID; if JGridPanel has no
				// such method it throws, the outer catch runs and the method returns null.
				pd = new PropertyDescriptor("UIClassID", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// The same Boolean attribute as the hidden properties, but no hidden flag and no
			// display name are set for UIClassID.
			pd.setValue("ivjDesignTimeProperty", new Boolean(false));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the VScrollAmount property.
	 */
	public PropertyDescriptor VScrollAmountPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Scroll step read as an int, mirroring HScrollAmount.
					readMethod = getBeanClass().getMethod("getVScrollAmount", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getVScrollAmount", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setVScrollAmount", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setVScrollAmount", 1);
				}
				// The name keeps its leading capitals, for the same decapitalize reason as
				// HScrollAmount.
				pd = new PropertyDescriptor("VScrollAmount", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("VScrollAmount", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Label shown for VScrollAmount.
			pd.setDisplayName("Vert. Scroll Amount");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the property descriptor for the VScrollbarDisplayPolicy property.
	 */
	public PropertyDescriptor VScrollbarDisplayPolicyPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				// Try explicit get/set methods
				Method readMethod = null;
				try {
					Class parms[] = {};
					// Policy read as an int, mirroring HScrollbarDisplayPolicy.
					readMethod = getBeanClass().getMethod("getVScrollbarDisplayPolicy", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					readMethod = findMethod(getBeanClass(), "getVScrollbarDisplayPolicy", 0);
				}
				Method writeMethod = null;
				try {
					Class parms[] = {int.class};
					writeMethod = getBeanClass().getMethod("setVScrollbarDisplayPolicy", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					writeMethod = findMethod(getBeanClass(), "setVScrollbarDisplayPolicy", 1);
				}
				pd = new PropertyDescriptor("VScrollbarDisplayPolicy", readMethod, writeMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				pd = new PropertyDescriptor("VScrollbarDisplayPolicy", getBeanClass());
			}
			// Set up other attributes
			pd.setBound(true);
			// Same editor class as HScrollbarDisplayPolicy; a load failure skips the label below.
			pd.setPropertyEditorClass(Class.forName("ZendaNo.Grid.GridSBarPolicyEditor"));
			// Label shown only when the editor class above loaded.
			pd.setDisplayName("Vert. Scrollbar Display");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return pd;
	}
	/**
	 * Get the event set descriptor for the grid event.
	 */
	public EventSetDescriptor gridEventSetDescriptor() {
		// Stays null only when both EventSetDescriptor constructors fail.
		EventSetDescriptor esd = null;
		try {
			try {
				// The ten listener method descriptors are built before the add and remove methods
				// are looked up; a null entry from any of them is passed to the constructor below
				// as it is.
				MethodDescriptor mds[] = {
					gridgridResizeCol_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridSortColumn_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridCancelEdit_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridCommitEdit_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridResizeRow_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridSelChanged_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridCellsClicked_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridStartEdit_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridDoubleClicked_ZendaNoGridGridEventMethodEventDescriptor(),
					gridgridCellsReleased_ZendaNoGridGridEventMethodEventDescriptor()
				};
				// Try explicit add/remove methods
				Method addmd = null;
				try {
					// addGridListener must take exactly GridListener for the exact lookup; the
					// retry accepts any one-argument method of that name.
					Class parms[] = {ZendaNo.Grid.GridListener.class};
					addmd = getBeanClass().getMethod("addGridListener", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					addmd = findMethod(getBeanClass(), "addGridListener", 1);
				}
				Method removemd = null;
				try {
					// removeGridListener is resolved the same way, independently of
					// addGridListener, so one may be found while the other is null.
					Class parms[] = {ZendaNo.Grid.GridListener.class};
					removemd = getBeanClass().getMethod("removeGridListener", parms);
				}
				catch (Throwable exc) {
					handleException(exc);
					removemd = findMethod(getBeanClass(), "removeGridListener", 1);
				}
				// Binds the event set name grid to GridListener with the prepared method
				// descriptors and the two registration methods.
				esd = new EventSetDescriptor("grid", ZendaNo.Grid.GridListener.class, mds, addmd, removemd);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Lists the same ten listener method names as mds, in a different order; the
				// fallback constructor finds each method on GridListener by name, so the order
				// does not affect which methods are found.
				String[] names = {
					"gridCellsClicked",
					"gridDoubleClicked",
					"gridCellsReleased",
					"gridStartEdit",
					"gridCommitEdit",
					"gridCancelEdit",
					"gridResizeRow",
					"gridResizeCol",
					"gridSortColumn",
					"gridSelChanged"
				};
				// Looks up addGridListener, removeGridListener and each listener method by name;
				// if any is missing it throws IntrospectionException, the outer catch runs, and
				// esd stays null.
				esd = new EventSetDescriptor(getBeanClass(), "grid", ZendaNo.Grid.GridListener.class, names, "addGridListener", "removeGridListener");
			}
			// Set up other attributes
			esd.setDisplayName("Grid Event");
		}
		catch (Throwable exc) {
			// Reached when the fallback constructor throws; the display name is then never set.
			handleException(exc);
		}
		return esd;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridCancelEdit method.
	 */
	public MethodDescriptor gridgridCancelEdit_ZendaNoGridGridEventMethodEventDescriptor() {
		// Stays null only when both MethodDescriptor constructors fail.
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				// Every grid listener method is expected to take exactly one
				// ZendaNo.Grid.GridEvent. The fallback lookup only requires one parameter of
				// any type.
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridCancelEdit", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The retry searches GridListener, not the bean class, for a one-argument
				// gridCancelEdit.
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridCancelEdit", 1);
			}
			try {
				// The one-element array matches the single GridEvent parameter of the listener
				// method.
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				// The parameter is named arg1 here; the name is not read from the listener method.
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// Pairs the reflected method with the parameter descriptor; if meth could not be
				// found this constructor can fail.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Builds the descriptor without parameter information when the two-argument form
				// throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridCancelEdit(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Returned after its display name is set, or null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridCellsClicked method.
	 */
	public MethodDescriptor gridgridCellsClicked_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridCellsClicked is looked up on the GridListener interface, not on the bean.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridCellsClicked", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridCellsClicked", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// Same single arg1 parameter as every other grid listener descriptor.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Falls back to the descriptor without parameter information when the two-argument
				// form throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridCellsClicked(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded; gridEventSetDescriptor places this result in
		// mds as it is.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridCellsReleased method.
	 */
	public MethodDescriptor gridgridCellsReleased_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridCellsReleased, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridCellsReleased", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridCellsReleased", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridCellsReleased(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridCommitEdit method.
	 */
	public MethodDescriptor gridgridCommitEdit_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridCommitEdit, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridCommitEdit", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridCommitEdit", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridCommitEdit(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridDoubleClicked method.
	 */
	public MethodDescriptor gridgridDoubleClicked_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridDoubleClicked, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridDoubleClicked", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridDoubleClicked", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridDoubleClicked(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridResizeCol method.
	 */
	public MethodDescriptor gridgridResizeCol_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridResizeCol, the first entry of the mds array in gridEventSetDescriptor.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridResizeCol", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridResizeCol", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridResizeCol(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridResizeRow method.
	 */
	public MethodDescriptor gridgridResizeRow_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridResizeRow, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridResizeRow", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridResizeRow", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridResizeRow(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridSelChanged method.
	 */
	public MethodDescriptor gridgridSelChanged_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridSelChanged, the last name in the fallback list of gridEventSetDescriptor.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridSelChanged", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridSelChanged", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridSelChanged(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridSortColumn method.
	 */
	public MethodDescriptor gridgridSortColumn_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridSortColumn, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridSortColumn", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridSortColumn", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridSortColumn(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded.
		return md;
	}
	/**
	 * Get the method descriptor for the gridEvent.gridStartEdit method.
	 */
	public MethodDescriptor gridgridStartEdit_ZendaNoGridGridEventMethodEventDescriptor() {
		MethodDescriptor md = null;
		try {
			// Try to use reflection to get parameter names
			Method meth = null;
			try {
				Class parms[] = {ZendaNo.Grid.GridEvent.class};
				// gridStartEdit, looked up with a single GridEvent parameter.
				meth = ZendaNo.Grid.GridListener.class.getMethod("gridStartEdit", parms);
			}
			catch (Throwable exc) {
				handleException(exc);
				meth = findMethod(ZendaNo.Grid.GridListener.class, "gridStartEdit", 1);
			}
			try {
				ParameterDescriptor[] pds = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("arg1");
				// The arg1 parameter descriptor is attached here.
				md = new MethodDescriptor(meth, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// Without parameter descriptors when the call above throws.
				md = new MethodDescriptor(meth);
			}
			// Set up other attributes
			md.setDisplayName("grid.gridStartEdit(ZendaNo.Grid.GridEvent)");
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		// Null when neither constructor succeeded; the display name set above is a fixed literal
		// and does not follow a change to the listener's signature.
		return md;
	}
}
