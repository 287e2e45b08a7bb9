#!/usr/bin/env python3
"""Writes the ButterKnife view binding (X_ViewBinding.java) of an activity or fragment whose
@BindView fields the annotation processor would have bound, in the style of the bindings the
first commit holds. Usage: viewbinding.py <path of X.java> [activity|view]"""
import re, sys

path = sys.argv[1]
src = open(path).read()
package = re.search(r'^package ([\w.]+);', src, re.M).group(1)
name = re.search(r'public class (\w+)', src).group(1)
fields = re.findall(r'@BindView\((R\.id\.\w+)\)\s+(?:\w+\s+)*?([\w.]+)\s+(\w+);', src)
imports = {m.group(1).split('.')[-1]: m.group(0) for m in re.finditer(r'^import ([\w.]+);', src, re.M)}
types = sorted({imports[t] for _, t, _ in fields if t in imports} |
               {'import android.view.%s;' % t for _, t, _ in fields if t in ('View', 'ViewGroup')} |
               {'import android.widget.%s;' % t for _, t, _ in fields
                if t not in imports and t not in ('View', 'ViewGroup')})
out = ['package %s;' % package, '', 'import android.view.View;'] + sorted(t for t in types if t != 'import android.view.View;') + [
    '', 'import butterknife.Unbinder;', 'import butterknife.internal.Utils;', '',
    'import com.normevo.commodorec.R;', '',
    'public class %s_ViewBinding implements Unbinder {' % name,
    '  private %s target;' % name, '']
if len(sys.argv) < 3 or sys.argv[2] == 'activity':
    out += ['  public %s_ViewBinding(%s target) {' % (name, name),
            '    this(target, target.getWindow().getDecorView());', '  }', '']
out += ['  public %s_ViewBinding(%s target, View source) {' % (name, name), '    this.target = target;', '']
out += ['    target.%s = Utils.findRequiredViewAsType(source, %s, "field \'%s\'", %s.class);' % (f, i, f, t)
        for i, t, f in fields]
out += ['  }', '', '  @Override', '  public void unbind() {', '    %s target = this.target;' % name,
        '    if (target == null) throw new IllegalStateException("Bindings already cleared.");',
        '    this.target = null;', '']
out += ['    target.%s = null;' % f for _, _, f in fields]
out += ['  }', '}', '']
open(path[:-5] + '_ViewBinding.java', 'w').write('\n'.join(out))
