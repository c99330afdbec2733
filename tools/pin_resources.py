#!/usr/bin/env python3
# Build step: pins every resource that res/ defines to the number that the checked-in R.java gives it
# (target/pinned-res/values/public.xml), and declares every R.id (ids.xml), so that aapt's table
# matches R.java.  Usage: pin_resources.py R.java res outdir
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res, out = sys.argv[1:4]
ids, kind = {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
value_types = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'drawable': 'drawable'}
for d in sorted(os.listdir(res)):
    kind = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        if kind == 'values':
            for e in ET.parse(os.path.join(res, d, f)).getroot().iter():
                t = value_types.get(e.tag) or (e.get('type') if e.tag == 'item' else None)
                if t and e.get('name') and not (e.tag == 'attr' and e.get('name').startswith('android:')):
                    defined.add((t, e.get('name')))
        else:
            defined.add((kind, f.split('.')[0]))

os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8') as p:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name) in sorted(defined | {k for k in ids if k[0] == 'id'}):
        rid = ids.get((t, name.replace('.', '_')))
        if rid is not None:
            p.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, rid))
    p.write('</resources>\n')
with open(os.path.join(out, 'values', 'ids.xml'), 'w', encoding='utf-8') as p:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name) in sorted(k for k in ids if k[0] == 'id'):
        p.write('    <item type="id" name="%s"/>\n' % name)
    p.write('</resources>\n')
